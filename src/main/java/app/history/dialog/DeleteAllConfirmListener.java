package app.history.dialog;

import android.content.DialogInterface;

import f.a0.a.f.f_2;
import f.b.h.a;
import f.y.j_2;

import app.dao.HistoryDaoImpl;
import app.repository.HistoryRepository;
import app.viewmodel.HistoryViewModel;

/**
 * Confirm handler that clears all history, reloads, then closes the action mode that opened the
 * dialog.
 */
public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;
    public final a actionMode;

    public DeleteAllConfirmListener(HistoryFragment owner, a actionMode) {
        this.owner = owner;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryFragment historyFragment = owner;
        a mode = actionMode;

        HistoryViewModel viewModel = historyFragment.viewModel;
        HistoryRepository repository = viewModel.repository;

        // Deletes every history entry
        HistoryDaoImpl historyDao = (HistoryDaoImpl) repository.historyDao;
        // The statement is acquired, run and released inside one transaction; the finally block
        // always ends it and returns the shared statement even if the delete throws.
        historyDao.database.b();
        f_2 stmt = historyDao.deleteAllStatement.a();
        historyDao.database.c();
        try {
            stmt.a();
            historyDao.database.l();
        } finally {
            historyDao.database.g();
            j_2 statement = historyDao.deleteAllStatement;
            if (stmt == statement.c) {
                statement.a.set(false);
            }
        }

        // Reload before closing the mode so the emptied list is shown.
        viewModel.load();
        mode.c();
    }
}
