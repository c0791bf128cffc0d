/*
 * Callback for the "No" button of the delete-all dialog. Its one shared instance leaves all
 * messages untouched.
 */
package app.message.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flags = MessageManageFragment.DEFAULT_FLAGS;
    }
}
