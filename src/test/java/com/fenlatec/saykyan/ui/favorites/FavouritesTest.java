/*
 * Tests the favourites list through ListScreen, which opens a list destination in MainActivity and
 * reads or acts on its rows. setUp launches the main screen with the dictionary and inserts three
 * favourites directly through the DAO's insertion adapter. Their dates are chosen so that date
 * order and alphabetical order differ. The tests cover sorting and the saved choice, opening a
 * drug, deleting selected rows while a filter is active, deleting all rows, and filtering off the
 * main thread.
 */
package com.fenlatec.saykyan.ui.favorites;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.dao.FavoriteDaoImpl;
import app.model.Favorite;
import app.words.WordFilter;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.ListScreen;
import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = AppHost.launchMainWithDictionary();
        FavoriteDaoImpl dao = (FavoriteDaoImpl) HistoryAndFavoriteDatabase.getInstance(activity).favoriteDao();
        // The dates are 1000, 3000 and 2000 ms, so newest first gives Metformin, Amoxicillin,
        // Paracetamol, which differs from A to Z.
        dao.insertionAdapter.insert(new Favorite(null, "Paracetamol", 1, new Date(1000)));
        dao.insertionAdapter.insert(new Favorite(null, "Metformin", 3, new Date(3000)));
        dao.insertionAdapter.insert(new Favorite(null, "Amoxicillin", 2, new Date(2000)));
    }

    @Test
    public void listsSortsByTheSavedOrderAndOpensTheDrug() {
        ListScreen screen = new ListScreen(activity, R.id.navigation_favourites);
        // The default order is newest first.
        assertEquals(Arrays.asList("Metformin", "Amoxicillin", "Paracetamol"), screen.rows());

        // Option 0 of the sort menu is A to Z, saved as ALPHABETICALLY_ASCENDING.
        screen.sortBy(R.id.menu_item_favorite_action_sort, 0);
        assertEquals(Arrays.asList("Amoxicillin", "Metformin", "Paracetamol"), screen.rows());
        assertEquals("ALPHABETICALLY_ASCENDING", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("FAVORITE_ITEM_SORT", null));
        // Going back and reopening the list shows the order it reads from the saved preference.
        activity.onBackPressed();
        screen = new ListScreen(activity, R.id.navigation_favourites);
        assertEquals(Arrays.asList("Amoxicillin", "Metformin", "Paracetamol"), screen.rows());

        screen.row("Metformin").performClick();
        ShadowLooper.idleMainLooper();
        // Metformin was stored with reference id 3, which arrives as the detail's argument.
        assertEquals(3, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getBackStackEntry(R.id.navigation_drug_detail).getArguments().getInt("reference_id"));
    }

    @Test
    public void deleteSelectedTakesOnlyTheFilteredRowsThenDeleteAllEmptiesTheList() throws Exception {
        ListScreen screen = new ListScreen(activity, R.id.navigation_favourites);
        screen.clickMenuItem(R.id.menu_item_favorite_action_edit);
        screen.check("Paracetamol");
        screen.check("Amoxicillin");
        // Filtering on "para" hides Amoxicillin, so the delete removes only Paracetamol, the one
        // checked row still shown.
        screen.search(R.id.menu_item_favorite_action_search, "para");
        screen.confirmEditAction(R.id.menu_item_favorite_action_delete);
        // Clearing the search brings back the full list, still in date order.
        screen.search(R.id.menu_item_favorite_action_search, "");
        assertEquals(Arrays.asList("Metformin", "Amoxicillin"), screen.rows());

        screen.confirmEditAction(R.id.menu_item_favorite_action_delete_all);
        assertEquals(Arrays.asList(), screen.rows());
        // An empty list shows the no-data layout with the favourites message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(activity.getString(R.string.msg_favorite_no_data),
                ((android.widget.TextView) activity.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void filteringOffTheMainThreadLeavesTheShownListAlone() {
        ListScreen screen = new ListScreen(activity, R.id.navigation_favourites);
        // What the filter's worker thread runs (the host runs it inline): the shown list changes
        // only when the main thread publishes the result.
        ((WordFilter) screen.adapter().getFilter()).performFiltering("para");
        // The count is still 3 because performFiltering only computes a result; the shown items
        // change only when publishResults runs on the main thread.
        assertEquals(3, screen.adapter().getItemCount());
    }
}
