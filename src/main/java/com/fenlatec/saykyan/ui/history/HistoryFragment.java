/*
 * Adapts the base history fragment to this app. The sort order is stored as a FragmentSetup
 * setting under HISTORY_ITEM_SORT, saved as the enum's name and parsed back with fromName, so a
 * saved choice survives between sessions. Selecting a row opens the drug detail destination for
 * that entry.
 */
package com.fenlatec.saykyan.ui.history;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fenlatec.saykyan.R;

import app.shared.util.FragmentSetup;
import app.selection.SelectableItem;
import app.ui.sort.SortOrder;

public class HistoryFragment
    extends app.history.dialog.HistoryFragment {

    @Override
    public SortOrder getSortOrder() {
        final Context context = requireActivity();
        PreferenceManager.getDefaultSharedPreferences(context);
        String value = "BY_DATE_DESCENDING";
        // With no stored value, fromName receives BY_DATE_DESCENDING, so the most recent lookups
        // are listed first.
        return SortOrder.fromName(FragmentSetup.getSetting(context, "HISTORY_ITEM_SORT", value));
    }

    @Override
    public void applySortOrder(final SortOrder sortOrder) {

        final Context context = requireActivity();
        PreferenceManager.getDefaultSharedPreferences(context);

        FragmentSetup.putSetting(context,"HISTORY_ITEM_SORT", sortOrder.name());
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_history;
    }

    @Override
    public void onItemClick(SelectableItem selectableItem, int adapterPosition) {
        final Bundle args = new Bundle();
        args.putInt(
            "reference_id",
            selectableItem.getReferenceId()
        );

        // requireParentFragment throws unless this fragment sits inside a parent fragment.
        final NavController navController = NavHostFragment.findNavController(requireParentFragment());
        navController.navigate(R.id.navigation_drug_detail, args, null);
    }
}
