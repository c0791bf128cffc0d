/*
 * Handles the positive button of the delete dialog. It walks the adapter's filtered list and
 * deletes, by reference id, the favorites of every selected item. It then reloads the view model
 * and puts the adapter back into edit mode.
 */
package app.history.menu;

import android.content.DialogInterface;

import app.dao.FavoriteDao;
import app.dao.FavoriteDaoImpl;
import app.repository.FavoriteRepository;
import app.selection.SelectableItem;
import app.viewmodel.FavoritesViewModel;
import app.words.WordAdapter;

import java.util.List;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FavoriteListFragment fragment;

    public DeleteConfirmListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only filteredWords is walked, so a selected item that the current search hides is not
        // deleted.
        List<SelectableItem> selectedItems = fragment.adapter.filteredWords;
        FavoritesViewModel viewModel = fragment.viewModel;
        FavoriteRepository repository = viewModel.repository;
        // Delete every selected favorite by its reference id
        for (SelectableItem item : selectedItems) {
            if (item.isSelected()) {
                FavoriteDao dao = repository.favoriteDao;
                // Each delete removes every favorite row sharing that reference id; a null
                // reference id would throw NullPointerException when unboxed to int.
                int referenceId = item.getReferenceId();
                ((FavoriteDaoImpl) dao).deleteByReferenceId(referenceId);
            }
        }
        // The reload runs once, after all deletes; edit mode is then set again so the selection UI
        // stays while the action mode is open.
        viewModel.reload();
        WordAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }
}
