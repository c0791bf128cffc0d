/*
 * Handles a click on one message card by passing the position captured at bind time to the
 * holder's adapter, which opens that message.
 */
package app.ui.message;

import android.view.View;

public final class MessageClickListener implements View.OnClickListener{
    public final MessageListAdapter.MessageViewHolder holder;
    public final int position;

    public MessageClickListener(MessageListAdapter.MessageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.onMessageClick(position);
    }
}
