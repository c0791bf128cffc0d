package app.history.menu;

import android.content.DialogInterface;

import app.dao.FavoriteDaoImpl;
import app.viewmodel.FavoritesViewModel;

import f.b.h.a;

/**
 * Confirms deletion of all favorites, then reloads the list and finishes the action mode.
 */
public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final FavoriteListFragment fragment;
    public final a actionMode;

    public DeleteAllConfirmListener(FavoriteListFragment fragment, a actionMode) {
        this.fragment = fragment;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FavoritesViewModel viewModel = fragment.viewModel;
        FavoriteDaoImpl dao = (FavoriteDaoImpl) viewModel.repository.favoriteDao;
        // Runs the delete-all statement inside a transaction
        dao.database.b();
        f.a0.a.f.f_2 statement = dao.deleteAllStatement.a();
        // The statement is acquired before the transaction begins. The transaction commits only if
        // the delete succeeds.
        dao.database.c();
        try {
            statement.a();
            dao.database.l();
        } finally {
            // The transaction ends and the shared statement is released even if the delete throws.
            dao.database.g();
            dao.deleteAllStatement.c(statement);
        }
        viewModel.reload();
        // Finishing the action mode runs its destroy callback, which turns edit mode off.
        actionMode.c();
    }
}
