/*
 * Runs when the user confirms deleting the selected entries. It walks the adapter's filtered list
 * and, for each selected item, runs a delete-by-reference-id statement in its own transaction. It
 * then reloads the view model and keeps the adapter in edit mode, because the action mode stays
 * open.
 */
package app.history.dialog;

import android.content.DialogInterface;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Objects;

import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;
import app.repository.HistoryRepository;
import app.selection.SelectableItem;
import app.viewmodel.HistoryViewModel;
import app.words.WordAdapter;

public final class DeleteSelectedConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;

    public DeleteSelectedConfirmListener(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryFragment f = this.owner;
        HistoryViewModel model = f.viewModel;
        // Only items in the adapter's filtered list are checked, not allWords.
        List<? extends SelectableItem> selectedItems = f.adapter.filteredWords;

        Objects.requireNonNull(model.repository);
        HistoryRepository repository = model.repository;
        for (SelectableItem any : selectedItems) {
            // Unselected items are skipped. With no selection the loop deletes nothing, and the
            // list is still reloaded.
            if (any.isSelected()) {
                // Deletes the history entry with this id
                HistoryDao dao = repository.historyDao;
                int id = any.getReferenceId();
                HistoryDaoImpl historyDao = (HistoryDaoImpl) dao;
                historyDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = historyDao.deleteByReferenceIdStatement.acquire();
                // The int id is bound as the statement's first parameter. Each entry commits
                // separately, so if one delete throws, the entries already deleted stay deleted.
                stmt.bindLong(1, id);
                historyDao.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    historyDao.database.setTransactionSuccessful();
                } finally {
                    historyDao.database.endTransaction();
                    // Releasing the statement in finally returns it to the pool for the next
                    // iteration's acquire, even on failure.
                    historyDao.deleteByReferenceIdStatement.release(stmt);
                }
            }
        }
        // A single reload after the whole loop, rather than one per deleted entry.
        model.load();
        WordAdapter adapter = f.adapter;
        if (adapter != null) {
            // Re-enables edit mode after the reload, since the action mode is not finished here,
            // unlike the delete-all path.
            adapter.setEditMode(true);
        }
    }
}
