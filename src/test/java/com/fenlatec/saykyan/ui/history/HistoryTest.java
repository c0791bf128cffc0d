/*
 * Tests the history list through ListScreen, with four rows inserted in setUp. Two of the rows
 * share a time, so the tie-break is visible in the sorted order. One test steps through all four
 * sort options and checks that the last choice is saved. The other enters edit mode and deletes a
 * checked row, then all rows, and checks the empty state. It then inserts a fresh row and reopens
 * the list to tap that row into the drug detail.
 */
package com.fenlatec.saykyan.ui.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.dao.HistoryDaoImpl;
import app.model.History;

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
public class HistoryTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = AppHost.launchMainWithDictionary();
        HistoryDaoImpl dao = (HistoryDaoImpl) HistoryAndFavoriteDatabase.getInstance(activity).historyDao();
        // Metformin and Amlodipine share the time 3000, so the default order depends on its
        // tie-break.
        dao.insert(new History(null, "Paracetamol", 1, new Date(1000), 1));
        dao.insert(new History(null, "Metformin", 3, new Date(3000), 2));
        dao.insert(new History(null, "Amoxicillin", 2, new Date(2000), 1));
        dao.insert(new History(null, "Amlodipine", 4, new Date(3000), 1));
    }

    @Test
    public void theFourOrdersSortTheListAndTheChoiceIsSaved() {
        ListScreen screen = new ListScreen(activity, R.id.navigation_history);
        // Newest first by default; equal times by word.
        assertEquals(Arrays.asList("Amlodipine", "Metformin", "Amoxicillin", "Paracetamol"), screen.rows());
        // Option 0 sorts A to Z.
        screen.sortBy(R.id.menu_item_history_action_sort, 0);
        assertEquals(Arrays.asList("Amlodipine", "Amoxicillin", "Metformin", "Paracetamol"), screen.rows());
        // Option 1 reverses that, Z to A.
        screen.sortBy(R.id.menu_item_history_action_sort, 1);
        assertEquals(Arrays.asList("Paracetamol", "Metformin", "Amoxicillin", "Amlodipine"), screen.rows());
        // Option 2 puts the oldest first; Amlodipine and Metformin tie at 3000 and fall back to
        // word order, and the choice is saved as BY_DATE_ASCENDING.
        screen.sortBy(R.id.menu_item_history_action_sort, 2);
        assertEquals(Arrays.asList("Paracetamol", "Amoxicillin", "Amlodipine", "Metformin"), screen.rows());
        assertEquals("BY_DATE_ASCENDING", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("HISTORY_ITEM_SORT", null));
    }

    @Test
    public void editModeDeletesTheCheckedRowsThenAllAndATapOpensTheDrug() throws Exception {
        ListScreen screen = new ListScreen(activity, R.id.navigation_history);
        screen.clickMenuItem(R.id.menu_item_history_action_edit);
        screen.check("Metformin");
        // Only the checked Metformin row is removed, and the others keep their order.
        screen.confirmEditAction(R.id.menu_item_history_action_delete);
        assertEquals(Arrays.asList("Amlodipine", "Amoxicillin", "Paracetamol"), screen.rows());

        screen.confirmEditAction(R.id.menu_item_history_action_delete_all);
        assertEquals(Arrays.asList(), screen.rows());
        ImageView empty = activity.findViewById(R.id.img_no_data);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
        // The empty state shows the history image, identified by the resource it was created from.
        assertEquals(R.drawable.empty_history, shadowOf(empty.getDrawable()).getCreatedFromResId());

        ((HistoryDaoImpl) HistoryAndFavoriteDatabase.getInstance(activity).historyDao())
                .insert(new History("Amoxicillin", 2, 1));
        // Going back leaves the history screen, so the new ListScreen reopens it and loads the row
        // inserted just before.
        activity.onBackPressed();
        screen = new ListScreen(activity, R.id.navigation_history);
        screen.row("Amoxicillin").performClick();
        ShadowLooper.idleMainLooper();
        // Amoxicillin's reference id 2 reaches the detail destination as its argument.
        assertEquals(2, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getBackStackEntry(R.id.navigation_drug_detail).getArguments().getInt("reference_id"));
    }
}
