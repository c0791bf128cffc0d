/*
 * Handles the positive button of the delete-all dialog. It empties the favorites table through the
 * DAO's shared delete-all statement inside a transaction, then reloads the view model and finishes
 * the action mode that opened the dialog.
 */
package app.history.menu;

import android.content.DialogInterface;

import app.dao.FavoriteDaoImpl;
import app.viewmodel.FavoritesViewModel;

import androidx.appcompat.view.ActionMode;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final FavoriteListFragment fragment;
    public final ActionMode actionMode;

    public DeleteAllConfirmListener(FavoriteListFragment fragment, ActionMode actionMode) {
        this.fragment = fragment;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FavoritesViewModel viewModel = fragment.viewModel;
        // The cast exposes the database and statement fields, which FavoriteDao lacks; a different
        // FavoriteDao implementation would throw ClassCastException here.
        FavoriteDaoImpl dao = (FavoriteDaoImpl) viewModel.repository.favoriteDao;
        // Runs the delete-all statement inside a transaction
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        // If the delete throws, the transaction rolls back, and finally still returns the
        // statement to its shared holder.
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(statement);
        }
        // Reloading after the transaction ends lets the list show the emptied table, and finishing
        // the mode runs onDestroyActionMode, which leaves edit mode.
        viewModel.reload();
        actionMode.finish();
    }
}
