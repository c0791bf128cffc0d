/*
 * Robolectric tests of MainActivity's search screen. setUp calls AppHost.startProcess and
 * AppHost.storeDictionary, then launches the activity. Each test types into the box, clicks rows
 * or menu items, or feeds a voice result, and then asserts on the suggestion list or the
 * navigation destination. rows() is the shared view of the list: it flattens the current
 * SearchFragment's adapter items into row titles and '# ' section headers. type() and the waits
 * compare against it, and row() maps one of its strings back to a laid-out view.
 */
package com.fenlatec.saykyan.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.model.History;
import app.ui.items.Item;
import app.ui.items.SelectableItem;
import app.ui.items.TitledItem;
import app.search.DictionaryDatabase;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.omegasearchview.OmegaSearchView;
import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        AppHost.storeDictionary();
        // Launch runs after both AppHost calls have returned, so the activity starts on the state
        // they leave.
        launch();
    }

    private void launch() {
        // Robolectric's setup() drives the activity through create, start, postCreate, resume and
        // visible, so the fragments exist when the test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs the main-thread tasks posted during startup before any test touches the
        // views.
        ShadowLooper.idleMainLooper();
    }

    private OmegaSearchView searchView() {
        return activity.findViewById(R.id.search_view);
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView that has never been laid out has no view holders, so
        // findViewHolderForAdapterPosition would give null. A fixed 480 by 4000 layout binds the
        // rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The listed rows: suggestions by their title, section headers as "# title". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The cast fails with ClassCastException if the current fragment is not a SearchFragment.
        // Any item that is not a TitledItem must be a SelectableItem.
        for (Item item : ((SearchFragment) AppHost.currentFragment(activity)).mSearchSuggestionsAdapter.items) {
            rows.add(item instanceof TitledItem ? "# " + ((TitledItem) item).title : ((SelectableItem) item).getTitle());
        }
        return rows;
    }

    private View row(String text) {
        // indexOf returns the first match, so if two rows share a title the upper one is used.
        int index = rows().indexOf(text);
        assertTrue(text + " in " + rows(), index >= 0);
        // Positions come from rows(), which reads the adapter, so they line up with the list's
        // adapter positions. A row outside the laid-out area has no holder and gives a
        // NullPointerException.
        return list().findViewHolderForAdapterPosition(index).itemView;
    }

    /** Types the query and waits for the list it gives. */
    private void type(String query, String... expectedRows) throws InterruptedException {
        searchView().searchInput.setText(query);
        try {
            // If waitUntil gives up by throwing AssertionError, assertEquals checks once more. A
            // failure then reports the expected and actual lists rather than the bare wait error.
            AppHost.waitUntil(() -> rows().equals(Arrays.asList(expectedRows)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expectedRows), rows());
        }
    }

    private NavController navController() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @Test
    public void typingShowsSuggestionsByDrugNameThenTradeName() throws Exception {
        // Prefix matches rank before infix ones; trade names show only their matching part.
        type("am", "# Search By Drug Name", "Amlodipine", "Amoxicillin", "Paracetamol",
                "# Search By Trade Name", "Amoxil", "Amlopin");
        // A full drug name expects the drug section alone, with no trade name header.
        type("Metformin", "# Search By Drug Name", "Metformin");
    }

    @Test
    public void theSuggestionLimitAndTheSanitizeRulesApply() throws Exception {
        DictionaryDatabase database = DictionaryDatabase.getInstance(activity);
        // Worked example: the input is trimmed, the quote is doubled to '' for SQL, and %, _, ;,
        // -- and | are dropped, leaving "it''s 5x".
        assertEquals("it''s 5x", database.sanitize(" it's 5%_;--|x "));
        // '*' becomes the SQL LIKE wildcard '%', and '?' becomes '_' on the next line.
        assertEquals("am%n", database.sanitize("am*n"));
        assertEquals("a_c", database.sanitize("a?c"));

        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("key_max_suggestion", "1").apply();
        // The limit is stored with apply() and the screen passes through pause and resume before
        // typing. The expected one row per section depends on the new value being read by then.
        controller.pause().resume();
        // "am*o" is "am%o": the limit leaves one row a section, and no trade name holds a literal '%'.
        type("am*o", "# Search By Drug Name", "Amlodipine", "# Search By Trade Name");
    }

    @Test
    public void anEmptyBoxShowsTheTenMostRecentSearches() throws Exception {
        app.dao.HistoryDao dao = HistoryAndFavoriteDatabase.getInstance(activity).historyDao();
        // Each of the 12 entries gets a date i seconds after the epoch, so word12 is the newest
        // and word1 the oldest.
        for (int i = 1; i <= 12; i++) {
            ((app.dao.HistoryDaoImpl) dao).insert(new History(null, "word" + i, i, new Date(i * 1000L), 1));
        }
        // Typing first gives the box text to clear, so the empty-box case below comes from
        // deleting a query rather than from the first launch.
        type("met", "# Search By Drug Name", "Metformin", "# Search By Trade Name", "Glumet");
        // Recent searches come newest first and stop at ten, so word2 and word1 are left out.
        type("", "# " + activity.getString(R.string.recent_search), "word12", "word11", "word10", "word9",
                "word8", "word7", "word6", "word5", "word4", "word3");
    }

    @Test
    public void tappingASuggestionOpensTheDrugDetail() throws Exception {
        type("para", "# Search By Drug Name", "Paracetamol");
        row("Paracetamol").performClick();
        // The click's navigation runs on the main looper, so the destination is read only after it
        // idles.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_drug_detail, navController().getCurrentDestination().getId());
        // Paracetamol is expected to carry reference_id 1 into the detail screen's arguments.
        assertEquals(1, navController().getBackStackEntry(R.id.navigation_drug_detail).getArguments().getInt("reference_id"));
    }

    @Test
    public void theRowButtonCopiesItsTitleIntoTheBox() throws Exception {
        type("amo", "# Search By Drug Name", "Amoxicillin", "Paracetamol", "# Search By Trade Name", "Amoxil");
        row("Amoxil").findViewById(R.id.iv_right_icon).performClick();
        // After the title is copied into the box, the list is expected to settle on the exact
        // trade name match alone.
        assertEquals("Amoxil", searchView().getInputQuery());
        AppHost.waitUntil(() -> rows().equals(Arrays.asList("# Search By Trade Name", "Amoxil")));
    }

    @Test
    public void aVoiceResultFillsTheBoxAndSubmitsIt() throws Exception {
        searchView().secondaryView.performClick();
        // The microphone click is expected to start an activity for a result. The shadow hands
        // back that request so the test can answer it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // The host's part: the recognizer returns its results.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("metformin", "met for min")));
        // receiveResult delivers the result to the activity as the platform would, paired with the
        // same request intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // The first recognizer result is used and the second, "met for min", is ignored.
        assertEquals("metformin", searchView().getInputQuery());
        // Submitting hides the search view, the same state a downward scroll gives below.
        assertEquals(View.GONE, searchView().getVisibility());
        AppHost.waitUntil(() -> rows().equals(Arrays.asList("# Search By Drug Name", "Metformin")));
    }

    @Test
    public void scrollingDownHidesTheBarAndTheTopShowsIt() throws Exception {
        type("am", "# Search By Drug Name", "Amlodipine", "Amoxicillin", "Paracetamol",
                "# Search By Trade Name", "Amoxil", "Amlopin");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // Laid out only 150 high, the seven rows can scroll. list() would lay it out at 4000 high
        // again, so the test measures the list itself.
        list.layout(0, 0, 480, 150);
        list.scrollBy(0, 200);
        assertEquals(View.GONE, searchView().getVisibility());
        // Scrolling up 400 more than undoes the 200 down, so the list is at its top before the
        // final one-pixel upward scroll.
        list.scrollBy(0, -400);
        list.scrollBy(0, -1);
        assertEquals(View.VISIBLE, searchView().getVisibility());
    }

    @Test
    public void theQueryIsKeptUntilTheScreenComesBack() throws Exception {
        type("metf", "# Search By Drug Name", "Metformin");
        // The whole activity is destroyed and a new one is launched into the same fields. The
        // query must survive into the new instance.
        controller.pause().stop().destroy();
        launch();
        assertEquals("metf", searchView().getInputQuery());
        // contains rather than equals: the test checks only that the kept query has produced its
        // match again, not the whole list.
        AppHost.waitUntil(() -> rows().contains("Metformin"));
    }

    @Test
    public void theMenuOpensFavouritesAndHistory() {
        shadowOf(activity).clickMenuItem(R.id.menu_item_favourites);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_favourites, navController().getCurrentDestination().getId());
        // Popping back to the search screen first makes the history item start from the same place
        // as the favourites item.
        navController().popBackStack();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.menu_item_history);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_history, navController().getCurrentDestination().getId());
    }
}
