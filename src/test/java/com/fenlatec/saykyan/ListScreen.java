/*
 * Drives the favourites or history screen through the same views a user touches. The constructor
 * navigates to the screen. rows() reads the adapter's filtered list, and row() lays the list out
 * to find a word's view. The sort, search and edit helpers act through the toolbar, popup and
 * dialog. After each step the main looper is idled, or polled in search, so posted work has run
 * before the next check.
 */
package com.fenlatec.saykyan;

import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectableItem;
import app.words.WordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the favourites or history screen of MainActivity as a user does.
 */
public final class ListScreen {
    public final MainActivity activity;

    public ListScreen(MainActivity activity, int destination) {
        this.activity = activity;
        // Navigation is committed through posted work, so the looper is idled before the screen is
        // read.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination);
        ShadowLooper.idleMainLooper();
    }

    public WordAdapter adapter() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return (WordAdapter) list.getAdapter();
    }

    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The filtered list follows the current search and sort order, so it can hold fewer words
        // than are stored.
        for (SelectableItem item : adapter().filteredWords) {
            rows.add(item.getWord());
        }
        return rows;
    }

    public View row(String word) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list gets no real layout in tests. Measuring and laying it out at 480 by 2000 pixels
        // binds holders for the rows that fit. A word that is missing or falls outside that area
        // gives no holder, and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(rows().indexOf(word)).itemView;
    }

    public void clickMenuItem(int id) {
        Shadows.shadowOf(activity).clickMenuItem(id);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the sort popup from the toolbar and picks the item at this position. */
    public void sortBy(int sortMenuItem, int position) {
        clickMenuItem(sortMenuItem);
        // The popup is taken as the newest one the application has shown, so it must be the sort
        // menu opened just above.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // There is no row view to pass, so null is used. The item id comes from the popup's own
        // adapter.
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first and returns the first ListView it finds, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void search(int searchMenuItem, String query) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Expanding the item first puts its SearchView in the expanded state before the query is
        // set.
        toolbar.getMenu().findItem(searchMenuItem).expandActionView();
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(searchMenuItem).getActionView();
        // Passing false sets the text without submitting, so only the query-change path filters
        // the list.
        searchView.setQuery(query, false);
        // Filtering can finish later, so the looper is polled. Words are lowercased but the query
        // is not, so the query must be lowercase. An empty result also passes, because allMatch is
        // true on an empty stream.
        AppHost.waitUntil(() -> rows().stream().allMatch(word -> word.toLowerCase().contains(query)));
    }

    /** Taps an item of the edit mode's bar; its confirmation dialog is answered yes. */
    public void confirmEditAction(int itemId) {
        View item = activity.findViewById(itemId);
        assertNotNull(item);
        item.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Ticks a row's box in edit mode. */
    public void check(String word) {
        // Only the row's checkbox is clicked, not the row itself.
        row(word).findViewById(R.id.chk_edit).performClick();
    }
}
