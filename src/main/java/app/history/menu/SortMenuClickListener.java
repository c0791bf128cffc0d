/*
 * Handles the sort popup for FavoriteListFragment with the same flow used for history. Each of the
 * four menu ids calls the fragment's applySortOrder with its SortOrder, then compares it to the
 * view model's current order. It writes the new order and calls load only on a change. Clicks on
 * matching ids are always consumed, even when nothing is reloaded.
 */
package app.history.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.fenlatec.saykyan.R;

import app.ui.sort.SortOrder;

public class SortMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FavoriteListFragment fragment;

    public SortMenuClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_item_memorable_sort_alphabetically_ascending: {
                // The fragment is informed before the comparison, so its own state follows every
                // pick, including a repeat of the current order.
                fragment.applySortOrder(SortOrder.ALPHABETICALLY_ASCENDING);
                // An equal order means the list is already sorted this way, so load is skipped.
                if (fragment.viewModel.sortOrder == SortOrder.ALPHABETICALLY_ASCENDING) {
                    return true;
                }
                // The order is written before load so the reload queries with it. For example,
                // switching from by-date descending to alphabetical ascending sets the order and
                // reloads once.
                fragment.viewModel.sortOrder = SortOrder.ALPHABETICALLY_ASCENDING;
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_alphabetically_descending: {
                // Descending alphabetical follows the same check-then-reload steps as the
                // ascending case.
                fragment.applySortOrder(SortOrder.ALPHABETICALLY_DESCENDING);

                if (fragment.viewModel.sortOrder == SortOrder.ALPHABETICALLY_DESCENDING) {
                    return true;
                }

                fragment.viewModel.sortOrder = SortOrder.ALPHABETICALLY_DESCENDING;
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_by_date_ascending: {
                // The date orders use identical steps, differing only in the SortOrder constant.
                fragment.applySortOrder(SortOrder.BY_DATE_ASCENDING);
                if (fragment.viewModel.sortOrder == SortOrder.BY_DATE_ASCENDING) {
                    return true;
                }
                fragment.viewModel.sortOrder = SortOrder.BY_DATE_ASCENDING;
                fragment.viewModel.load();
                return true;
            }
            case R.id.menu_item_memorable_sort_by_date_descending: {
                fragment.applySortOrder(SortOrder.BY_DATE_DESCENDING);
                if (fragment.viewModel.sortOrder == SortOrder.BY_DATE_DESCENDING) {
                    return true;
                }
                fragment.viewModel.sortOrder = SortOrder.BY_DATE_DESCENDING;
                fragment.viewModel.load();
                return true;
            }
        }
        // Ids outside the four sort entries fall through to false, so the popup does not treat the
        // click as handled.
        return false;
    }
}
