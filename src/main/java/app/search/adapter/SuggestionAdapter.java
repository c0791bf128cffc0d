/*
 * Shows search suggestions in a RecyclerView as two kinds of row: TitledItem entries become
 * non-clickable header rows, and SelectableItem entries become suggestion rows with a left icon
 * and a right-hand button. getItemViewType maps each item to type 0 or 1, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder lets that holder fill it. Suggestion holders
 * share the adapter's SuggestionListener and attach click listeners that report row and button
 * taps to it. setItems changes the content in place, so the list given to the constructor is the
 * one edited.
 */
package app.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.saykyan.R;

import app.ui.items.Item;
import app.ui.items.SelectableItem;
import app.ui.items.TitledItem;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Backing list, held by reference; getItemCount treats null as empty, and setItems edits it
     * with remove and add.
     */
    public List<Item> items;
    public SuggestionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolderBase<Item> _viewHolder = (ViewHolderBase<Item>) viewHolder;
        Item item = items.get(position);
        _viewHolder.bind(position, item);

        if (item instanceof SelectableItem) {
            SelectableItem sItem = (SelectableItem) item;
        } else if (item instanceof TitledItem) {
            // disable click
            TitledItem tItem = (TitledItem) item;
            _viewHolder.itemView.setClickable(false);
        }
    }


    // return strong ref to a _viewholder based on the viewType
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases match getItemViewType: 0 uses the header layout, 1 uses the suggestion layout,
        // and any other value throws.
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.item_generic_header, parent, false);
                return new HeaderViewHolder(v);

            case 1:
                View header = inflater.inflate(R.layout.item_search_suggestion, parent, false);
                return new SuggestionViewHolder(header, listener);

            default:
                throw new IllegalArgumentException("Invalid view type : " + viewType);
        }
    }


    /**
     * @return Stable long value identifier based on it's position
     */
    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode, so two equal items share an id and an id changes if an item's
        // hash does.
        return items.get(position).hashCode();
    }

    /*
     * @return Item type based on it's position
     */
    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        // TitledItem is tested first, so an item of both kinds is shown as a header; an item of
        // neither kind throws.
        if (item instanceof TitledItem) {
            return 0;
        } else if (item instanceof SelectableItem) {
            return 1;
        } else {
            throw new IllegalArgumentException("Invalid position " + position);
        }
    }


    /**
     * @return Total number of items to show
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Constructs a new instance.
     * @param context displays the suggestions.
     * @param data     List of items to display.
     * @param callback   Suggestion event callbacks.
     */
    public SuggestionAdapter(Context context, List<Item> data, SuggestionListener callback) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.listener = callback;
    }


    /**
     * Update data-set of suggestions.
     *
     * @param data List of items to display.
     */
    public void setItems(List<Item> data) {
        // Clears by removing index 0 and notifying each removal until the list is empty; three old
        // items give three notifyItemRemoved(0) calls.
        while (getItemCount() > 0) {
            Item item = this.items.get(0);
            int position = this.items.indexOf(item);
            if (position > -1) {
                this.items.remove(position);
                notifyItemRemoved(position);
            }
        }

        // New items are appended one at a time, each notified at its new last index, so 0, 1, 2
        // and so on; a null argument leaves the list empty.
        if (data != null) {
            for (Item item : data) {
                this.items.add(item);
                int position = this.items.size() - 1;
                notifyItemInserted(position);
            }
        }
    }


    /**
     * Callbacks for a tap on a suggestion row and on its right-hand button; both receive the item
     * and the position from bind time.
     */
    public interface SuggestionListener {
        void onSuggestionClick(Item item, int position);

        void onSuggestionAction(Item item, int position);
    }


    public static class HeaderViewHolder extends ViewHolderBase<Item> {

        public AppCompatTextView titleText;

        /*
         * Sets up layout views to display contents of item at given position.
         */
        @Override
        public void bind(int position, Item item) {
            if (item instanceof TitledItem) {
                TitledItem _item = (TitledItem) item;
                String title = _item.title;
                // An empty or null title is not written, so the view keeps whatever text it
                // already had.
                if (!TextUtils.isEmpty(title)) {
                    this.titleText.setText(title);
                }
            }
        }
        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Setup layout views
            this.titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Suggestion row holder with the text, a left icon chosen by selection state, and a right-hand
     * button, all wired to the shared listener.
     */
    public static class SuggestionViewHolder extends ViewHolderBase<Item> {

        public AppCompatTextView suggestionText;
        public AppCompatImageView leftIcon;
        public SuggestionListener listener;
        public AppCompatImageButton rightIcon;

        /*
         * Sets up layout views to display contents of item at given position.
         */
        @Override
        public void bind(int position, Item item) {
            if (item instanceof SelectableItem) {
                SelectableItem _item = (SelectableItem) item;
                String title = _item.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // Bind suggestion.
                    this.suggestionText.setText(title);
                }

                // Selected items get the history icon, others the search icon.
                int drawableId = _item.isSelected() ? R.drawable.ic_history_black_24dp
                    : R.drawable.ic_search_black_24dp;
                // Set left drawable as given
                this.leftIcon.setImageResource(drawableId);

                // Without a listener no click handlers are set; with one, new handlers carrying
                // this item and position replace those from any earlier bind.
                if (this.listener != null) {
                    // Setup click listeners
                    this.itemView.setOnClickListener(new SuggestionClickListener(this, item,
                        position));
                    this.rightIcon.setOnClickListener(new SuggestionActionListener(this, item,
                        position));
                }
            }
        }

        public SuggestionViewHolder(View itemView, SuggestionListener suggestionListener) {
            super(itemView);

            // Setup callback
            this.listener = suggestionListener;
            // Setup layout views
            this.suggestionText = (AppCompatTextView) itemView.findViewById(R.id.tv_suggestion);
            this.leftIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_left_icon);
            this.rightIcon = (AppCompatImageButton) itemView.findViewById(R.id.iv_right_icon);
        }
    }
}
