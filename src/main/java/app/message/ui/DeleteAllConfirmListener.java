/*
 * Handles the "Yes" button of the delete-all dialog. It runs the DAO's prepared delete-all
 * statement between the database's transaction calls, then asks the view model to reload. The
 * reloaded empty list reaches MessageListObserver, which shows the empty state and disables the
 * delete item.
 */
package app.message.ui;

import android.content.DialogInterface;

import app.db.dao.MessageDaoImpl;
import app.message.viewmodel.MessageViewModel;

import f.a0.a.f.f_2;

public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

    public final MessageManageFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageViewModel messageViewModel = fragment.viewModel;
        MessageDaoImpl messageDao = (MessageDaoImpl) messageViewModel.repository.messageDao;
        // Delete every stored message inside a transaction
        messageDao.database.b();
        f_2 statement = messageDao.deleteAllStatement.a();
        messageDao.database.c();
        try {
            statement.a();
            messageDao.database.l();
        } finally {
            // Placed in finally so the database call and the hand-back of the statement still
            // happen when the delete throws.
            messageDao.database.g();
            messageDao.deleteAllStatement.c(statement);
        }
        // Runs after the transaction has closed, so the reload reads the state after deletion.
        messageViewModel.loadMessages();
    }

    public DeleteAllConfirmListener(MessageManageFragment messageManageFragment) {
        this.fragment = messageManageFragment;
    }
}
