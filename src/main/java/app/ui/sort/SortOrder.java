/*
 * The four sort choices, each tied to the menu item id that stands for it in the sort popup.
 * fromName maps a stored name back to its constant; an unknown or null name falls back to
 * ALPHABETICALLY_ASCENDING, so "BY_DATE" yields that order too.
 */
package app.ui.sort;

import com.fenlatec.saykyan.R;

public enum SortOrder {
    ALPHABETICALLY_ASCENDING(R.id.menu_item_memorable_sort_alphabetically_ascending),
    ALPHABETICALLY_DESCENDING(R.id.menu_item_memorable_sort_alphabetically_descending),
    BY_DATE_ASCENDING(R.id.menu_item_memorable_sort_by_date_ascending),
    BY_DATE_DESCENDING(R.id.menu_item_memorable_sort_by_date_descending);

    /**
     * Compared with item ids in SortPopupMenu.checkSortOrder to tick the active choice.
     */
    public int menuItemId;

    SortOrder(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public static SortOrder fromName(String sortType) {
        for (SortOrder order : values()) {
            if (order.name().equals(sortType)) {
                return order;
            }
        }
        return ALPHABETICALLY_ASCENDING;
    }
}
