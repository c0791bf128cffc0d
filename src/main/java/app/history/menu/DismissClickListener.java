/*
 * A stateless click handler that does nothing, shared as one instance; it serves as the delete
 * dialog's negative button, which only closes the dialog.
 */
package app.history.menu;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
