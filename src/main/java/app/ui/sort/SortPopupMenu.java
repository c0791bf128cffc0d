/*
 * A popup menu that fills itself with the sort menu and ticks the entry for a given order.
 * checkSortOrder inflates the menu, so it has to run before show for the popup to have items.
 */
package app.ui.sort;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.fenlatec.saykyan.R;

import android.view.MenuInflater;

import androidx.appcompat.widget.PopupMenu;

public class SortPopupMenu extends PopupMenu {

    public void checkSortOrder(SortOrder order) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.memorable_sort_menu, getMenu());
        // Each item id is compared with the order's menuItemId, and the match is checked; a null
        // order throws NullPointerException.
        for (int i = 0; i < getMenu().size(); i++) {
            MenuItem item = getMenu().getItem(i);
            if (item.getItemId() == order.menuItemId) {
                item.setChecked(true);
            }
        }
    }

    public SortPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
