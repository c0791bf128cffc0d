package app.ui.sort;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.fenlatec.saykyan.R;

import f.b.h.f_2;
import f.b.i.q0;

public class SortPopupMenu extends q0 {

    /**
     * Inflates the sort menu into this popup and checks the item that matches order. Calling it
     * twice inflates the items twice.
     */
    public void checkSortOrder(SortOrder order) {
        f_2 inflater = new f_2(this.a);
        inflater.inflate(R.menu.memorable_sort_menu, this.b);
        for (int i = 0; i < this.b.size(); i++) {
            MenuItem item = this.b.getItem(i);
            if (item.getItemId() == order.menuItemId) {
                item.setChecked(true);
            }
        }
    }

    public SortPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
