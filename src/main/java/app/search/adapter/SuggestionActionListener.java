/*
 * Forwards a tap on a suggestion row's right-hand button to the holder's SuggestionListener as
 * onSuggestionAction. The current adapter position only gates the call: it is skipped when no
 * listener is set or the holder is not placed in the list. The position sent is the one captured
 * at bind time.
 */
package app.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.items.Item;

public final class SuggestionActionListener implements View.OnClickListener {

    public final SuggestionAdapter.SuggestionViewHolder holder;
    public final Item item;
    public final int position;

    public SuggestionActionListener(SuggestionAdapter.SuggestionViewHolder viewHolder, Item item, int position) {
        this.holder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Get adapter position. Value is 0-based.
        int adapterPosition = holder.getAdapterPosition();
        SuggestionAdapter.SuggestionListener listener = holder.listener;
        if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
            // Suggestion item action button has been clicked.
            listener.onSuggestionAction(item, position);
        }
    }
}
