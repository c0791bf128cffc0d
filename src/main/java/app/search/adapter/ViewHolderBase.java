package app.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract implementation of {@link RecyclerView.ViewHolder} to create a binding between view
 * and it's items.
 */
public abstract class ViewHolderBase<T> extends RecyclerView.ViewHolder {

    /**
     * Constructs a new instance.
     *
     * @param itemView View that needs to be set up for rendering item {@link T}.
     */
    public ViewHolderBase(View itemView) {
        // Subclasses fill in bind, which the adapter calls each time this holder is reused for
        // another item.
        super(itemView);
    }

    /**
     * Configure view to display given item at specified position.
     *
     * @param position 0-based index of the item being displayed.
     * @param item     Item to be displayed.
     */
    public abstract void bind(int position, T item);
}
