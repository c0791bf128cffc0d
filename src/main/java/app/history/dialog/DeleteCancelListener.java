/*
 * Does nothing when the delete-selected dialog's negative button is pressed, so the dialog just
 * closes. One shared INSTANCE is reused.
 */
package app.history.dialog;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteCancelListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public DeleteCancelListener() {
    }

    static {
        INSTANCE = new DeleteCancelListener();
    }
}
