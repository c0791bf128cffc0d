/*
 * Runs when the user confirms deleting all history. It executes the DAO's delete-all statement
 * inside one database transaction, reloads the view model, and ends the action mode that opened
 * the dialog.
 */
package app.history.dialog;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.HistoryDaoImpl;
import app.repository.HistoryRepository;
import app.viewmodel.HistoryViewModel;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;
    public final ActionMode actionMode;

    public DeleteAllConfirmListener(HistoryFragment owner, ActionMode actionMode) {
        this.owner = owner;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryFragment historyFragment = owner;

        HistoryViewModel viewModel = historyFragment.viewModel;
        HistoryRepository repository = viewModel.repository;

        // Deletes every history entry
        HistoryDaoImpl historyDao = (HistoryDaoImpl) repository.historyDao;
        // Fails fast if called inside a suspending transaction, because this blocking delete runs
        // on the dialog's click thread.
        historyDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = historyDao.deleteAllStatement.acquire();
        // The transaction is begun after the statement is acquired. Both are undone in the finally
        // block, so the pooled statement is released even if the delete throws.
        historyDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            historyDao.database.setTransactionSuccessful();
        } finally {
            historyDao.database.endTransaction();
            historyDao.deleteAllStatement.release(stmt);
        }

        // Reloads only after the delete has committed, so the reload reflects the emptied table.
        viewModel.load();
        // Finishing the mode triggers onDestroyActionMode, which restores the status bar color and
        // turns off the adapter's edit mode.
        actionMode.finish();
    }
}
