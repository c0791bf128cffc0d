/*
 * Adapter item-click callback that holds the MessageManageFragment it reports to.
 */
package app.message.ui;

import app.ui.message.MessageListAdapter;

public final class MessageItemClickListener implements MessageListAdapter.ItemClickListener {

    public final MessageManageFragment fragment;

    public MessageItemClickListener(MessageManageFragment messageManageFragment) {
        this.fragment = messageManageFragment;
    }
}
