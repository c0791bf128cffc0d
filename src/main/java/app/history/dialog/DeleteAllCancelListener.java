/*
 * Does nothing when the delete-all dialog's negative button is pressed, so the dialog only closes.
 * One shared INSTANCE is reused.
 */
package app.history.dialog;

import android.content.DialogInterface;

public final class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteAllCancelListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public DeleteAllCancelListener() {
    }

    static {
        INSTANCE = new DeleteAllCancelListener();
    }
}
