/*
 * Backs the favourites list by filling in the hooks of FavoriteListFragment. The sort order is
 * stored as a FragmentSetup setting under FAVORITE_ITEM_SORT: applySortOrder writes the enum's
 * name, and getSortOrder parses it back, so the order chosen in one session returns in the next.
 * Tapping an entry opens the drug detail destination for that item.
 */
package com.fenlatec.saykyan.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fenlatec.saykyan.R;

import app.shared.util.FragmentSetup;
import app.selection.SelectableItem;
import app.ui.sort.SortOrder;
import app.history.menu.FavoriteListFragment;

public class FavouritesFragment
    extends FavoriteListFragment {

    @Override
    public SortOrder getSortOrder() {
        final Context context = requireActivity();
        PreferenceManager.getDefaultSharedPreferences(context);
        String value = "BY_DATE_DESCENDING";
        // When nothing has been stored yet, fromName receives BY_DATE_DESCENDING, so newest
        // favourites come first by default.
        return SortOrder.fromName(FragmentSetup.getSetting(context, "FAVORITE_ITEM_SORT", value));
    }

    @Override
    public void applySortOrder(final SortOrder sortOrder) {

        final Context context = requireActivity();
        PreferenceManager.getDefaultSharedPreferences(context);

        FragmentSetup.putSetting(context,"FAVORITE_ITEM_SORT", sortOrder.name());
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_favorite;
    }

    @Override
    public void onItemClick(SelectableItem selectableItem,
                              int adapterPosition) {

        final Bundle args = new Bundle();
        // The detail destination reads the item under reference_id, so the key must match what
        // that screen expects.
        args.putInt("reference_id", selectableItem.getReferenceId());

        final NavController navController =
            NavHostFragment.findNavController(requireParentFragment());
        navController.navigate(R.id.navigation_drug_detail, args, null);
    }
}
