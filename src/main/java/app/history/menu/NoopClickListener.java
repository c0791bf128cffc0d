/*
 * A stateless click handler that does nothing, shared as one instance; it serves as the delete-all
 * dialog's negative button, which only closes the dialog.
 */
package app.history.menu;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
