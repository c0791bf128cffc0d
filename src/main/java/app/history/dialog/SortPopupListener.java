/*
 * Applies the sort order picked from the history sort popup. Each of the four menu ids maps to one
 * SortOrder. The fragment's applySortOrder is always called first. The view model's order is then
 * updated and the list reloaded only when the choice differs from the current order. Any other
 * menu id returns false.
 */
package app.history.dialog;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.fenlatec.saykyan.R;

import java.util.Objects;

import app.ui.sort.SortOrder;

public final class SortPopupListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryFragment fragment;

    public SortPopupListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HistoryFragment fragment = this.fragment;
        // Throws NullPointerException here if no fragment was given, before any menu id is
        // checked.
        Objects.requireNonNull(fragment);
        switch (item.getItemId()) {
            case R.id.menu_item_memorable_sort_alphabetically_ascending: {
                SortOrder order = SortOrder.ALPHABETICALLY_ASCENDING;
                // The subclass hook runs even when the order is unchanged. Only the reload is
                // skipped in that case.
                fragment.applySortOrder(order);
                if (fragment.viewModel.sortOrder == order) {
                    // Re-selecting the current order consumes the click without reloading.
                    return true;
                }
                fragment.viewModel.sortOrder = order;
                // The order is stored on the view model before load, so the reload uses the new
                // order.
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_alphabetically_descending: {
                SortOrder order = SortOrder.ALPHABETICALLY_DESCENDING;
                fragment.applySortOrder(order);

                if (fragment.viewModel.sortOrder == order) {
                    return true;
                }

                fragment.viewModel.sortOrder = order;
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_by_date_ascending: {
                SortOrder order = SortOrder.BY_DATE_ASCENDING;
                // Same pattern as the alphabetical cases: notify the fragment, skip if unchanged,
                // otherwise store and reload.
                fragment.applySortOrder(order);
                if (fragment.viewModel.sortOrder == order) {
                    return true;
                }
                fragment.viewModel.sortOrder = order;
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_by_date_descending: {
                SortOrder order = SortOrder.BY_DATE_DESCENDING;
                fragment.applySortOrder(order);
                if (fragment.viewModel.sortOrder == order) {
                    return true;
                }
                fragment.viewModel.sortOrder = order;
                fragment.viewModel.load();
                return true;
            }
        }
        // Returning false for unknown ids leaves the click unconsumed.
        return false;
    }
}
