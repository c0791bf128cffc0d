/*
 * Exercises the drug detail screen inside MainActivity with the dictionary already stored. open
 * navigates to the detail destination with a reference_id argument, drains the looper and returns
 * the fragment on screen. tap fires a toolbar menu item by id, and visit reads the history row for
 * a drug. The tests cover showing and hiding fields, counting visits, toggling the favourite
 * together with its icon, text-to-speech with the saved voice settings, and the abbreviations
 * link.
 */
package com.fenlatec.saykyan.ui.drugdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.model.History;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;
import com.fenlatec.webview.WebViewActivity;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrugDetailTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The controller is kept so that a test can pause and resume the activity itself.
        controller = AppHost.startMainWithDictionary();
        activity = controller.get();
    }

    /** Opens the detail as the lists do: the destination with its reference_id. */
    private DrugDetailFragment open(int referenceId) {
        Bundle args = new Bundle();
        args.putInt("reference_id", referenceId);
        // Navigating through the nav controller reproduces what the list screens do when a row is
        // tapped.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_drug_detail, args);
        ShadowLooper.idleMainLooper();
        return (DrugDetailFragment) AppHost.currentFragment(activity);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private boolean tap(int menuItemId) {
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        // performIdentifierAction runs the handler that a real tap would, and its result tells
        // whether any handler took the item; the looper drain then lets posted updates such as
        // icon changes and toasts land.
        boolean handled = toolbar.getMenu().performIdentifierAction(menuItemId, 0);
        ShadowLooper.idleMainLooper();
        return handled;
    }

    private History visit(int referenceId) {
        // History rows are looked up by drug name together with reference id, so the name for the
        // id comes from AppHost.
        return HistoryAndFavoriteDatabase.getInstance(activity).historyDao().getById(
                AppHost.drugName(referenceId), referenceId);
    }

    @Test
    public void showsTheStoredDrugWithEmptyFieldsHidden() {
        open(4);
        assertEquals("Amlodipine", ((TextView) view(R.id.tv_name)).getText().toString());
        assertEquals("Norvasc, Amlopin", ((TextView) view(R.id.tv_trade_names)).getText().toString());
        assertEquals("5 mg once a day.", ((TextView) view(R.id.tv_adult_dosage)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.tv_label_adult_dosage).getVisibility());
        // Amlodipine has no ingredients or storage: the values and their labels are hidden.
        assertEquals(View.GONE, view(R.id.tv_ingredients).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_label_ingredients).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_label_storage).getVisibility());
        assertEquals(activity.getString(R.string.doctor_prescription) + " : Yes",
                ((TextView) view(R.id.tv_doctor_prescription)).getText().toString());

        // With no reference id there is no drug: the screen opens with every field hidden.
        activity.onBackPressed();
        // After going back, reference_id 0 matches no stored drug.
        open(0);
        assertEquals("", ((TextView) view(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_label_trade_names).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_label_uses).getVisibility());
    }

    @Test
    public void eachVisitIsRecordedWithItsCount() {
        open(2);
        History first = visit(2);
        // The first visit creates the row with a count of 1.
        assertEquals(Integer.valueOf(1), first.searchCount);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        open(2);
        History second = visit(2);
        assertEquals(Integer.valueOf(2), second.searchCount);
        // An unchanged id with a count of 2 shows that the second visit updated the existing row
        // instead of adding one; its time can only stay the same or move forward.
        assertEquals(first.id, second.id);
        assertTrue(!second.createdTime.before(first.createdTime));
    }

    @Test
    public void favouriteTogglesBothWaysAndTheIconFollows() {
        open(1);
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_baseline_favorite_border_24,
                shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
        tap(R.id.action_favorite);
        // One favourite row after the first tap, none after the second: each tap flips the stored
        // state.
        assertEquals(1, HistoryAndFavoriteDatabase.getInstance(activity).favoriteDao()
                .getAllSorted(app.ui.sort.SortOrder.BY_DATE_DESCENDING).size());
        assertEquals(R.drawable.ic_favorite_black_24dp,
                shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
        tap(R.id.action_favorite);
        assertEquals(0, HistoryAndFavoriteDatabase.getInstance(activity).favoriteDao()
                .getAllSorted(app.ui.sort.SortOrder.BY_DATE_DESCENDING).size());
        assertEquals(R.drawable.ic_baseline_favorite_border_24,
                shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
    }

    @Test
    public void speakUsesTheVoicePreferencesOnceTheEngineIsReady() {
        DrugDetailFragment fragment = open(1);
        // Resuming before the engine is ready starts a new one and shuts the old one down.
        TextToSpeech first = fragment.textToSpeech;
        // The pause and resume replace fragment.textToSpeech, which is why the old engine had to
        // be captured beforehand.
        controller.pause().resume();
        assertTrue(shadowOf(first).isShutdown());
        tap(R.id.action_speak);
        // onInit has not run yet, so speak shows the no-sound toast instead of speaking.
        assertEquals(activity.getString(R.string.no_sound_message), ShadowToast.getTextOfLatestToast());

        // apply updates the in-memory preferences at once, so onInit below sees them;
        // key_voice_services "en-GB" yields the Locale.UK asserted later, while the pitch is set
        // but never checked.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("key_voice_services", "en-GB").putInt("key_voice_pitch", 150).apply();
        // The host's part: the engine reports that it is ready.
        shadowOf(fragment.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Drug 1's name, Paracetamol, is spoken in QUEUE_FLUSH mode, which drops anything already
        // queued.
        tap(R.id.action_speak);
        ShadowTextToSpeech engine = shadowOf(fragment.textToSpeech);
        assertEquals("Paracetamol", engine.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        assertEquals(Locale.UK, engine.getCurrentLanguage());
    }

    @Test
    public void abbreviationsOpenTheWebView() {
        open(1);
        tap(R.id.action_abbreviations);
        // The tapped item starts WebViewActivity and passes the address and title as the "url" and
        // "title" extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.url_abbreviations), started.getStringExtra("url"));
        assertEquals(activity.getString(R.string.title_abbreviations), started.getStringExtra("title"));
    }
}
