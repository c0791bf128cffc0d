/*
 * Drives the dictionary download screen against the script server, loaded from a chosen data file.
 * open starts the server and builds DownloadDataActivity, with or without a screen to go back to.
 * download clicks the button and polls until the message view shows the expected string, and
 * dictionaryVersion reads the stored DICTIONARY property. The tests cover a full download,
 * properties posted with SYSTEM_PROPERTIES first, a dictionary already up to date, a server
 * failure and a missing network. tearDown destroys the controller, so every test has to call open.
 */
package com.fenlatec.saykyan.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.progress.PropertiesResult;
import app.search.DictionaryDatabase;
import appsscript.ScriptServer;

import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.model.SystemProperties;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDownloadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ScriptServer server;
    private ActivityController<DownloadDataActivity> controller;
    private DownloadDataActivity activity;

    @Before
    public void setUp() {
        AppHost.startProcess();
    }

    @After
    public void tearDown() {
        // server stays null when startServer throws before it is assigned.
        if (server != null) {
            server.close();
        }
        controller.pause().stop().destroy();
    }

    private void open(File data, boolean hasBackActivity) throws Exception {
        // The server is started before the activity is built, so it is already up when the button
        // is clicked.
        server = AppHost.startServer(data);
        controller = Robolectric.buildActivity(DownloadDataActivity.class,
                DownloadDataActivity.newIntent(context, hasBackActivity)).setup();
        activity = controller.get();
    }

    /**
     * The generic return lets callers assign the result to Button or TextView without a cast; a
     * mismatched type throws ClassCastException at the call site.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private void download(int expectedMessage) throws InterruptedException {
        view(R.id.btn_download_data).performClick();
        String expected = context.getString(expectedMessage);
        // The download finishes asynchronously, so the test polls instead of draining the looper
        // once; the expected text is resolved before the wait so the lambda compares plain
        // strings.
        AppHost.waitUntil(() -> text(R.id.tv_download_message).equals(expected));
    }

    private int dictionaryVersion() {
        // The tests read a value of 0 as nothing stored and 3 as the DRUGS file's version.
        SystemProperties property = DictionaryDatabase.getInstance(context).findProperty("DICTIONARY");
        return property.getValue();
    }

    @Test
    public void downloadStoresTheDrugListAndFinishesToTheMainScreen() throws Exception {
        open(AppHost.DRUGS, false);
        download(R.string.msg_download_finished);

        assertEquals("100%", text(R.id.tv_percentage));
        assertEquals(View.VISIBLE, view(R.id.btn_finish).getVisibility());
        // The DRUGS file fills the DRUG table with four rows, stores version 3, and gives id 1 the
        // name Paracetamol.
        assertEquals(4, DatabaseUtils.queryNumEntries(
                DictionaryDatabase.getInstance(context).getReadableDatabase(), "DRUG"));
        assertEquals(3, dictionaryVersion());
        assertEquals("Paracetamol", DictionaryDatabase.getInstance(context).findDrug(1).getName());

        // With hasBackActivity false, finish starts MainActivity and closes this screen.
        view(R.id.btn_finish).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void propertiesListedWithSystemPropertiesFirstAreAllStored() throws Exception {
        open(AppHost.DRUGS, false);
        // The server's properties as SystemPropertiesCallback posts them, SYSTEM_PROPERTIES first.
        EventBus.getDefault().post(new PropertiesResult(true, new ArrayList<>(Arrays.asList(
                new SystemProperties("SYSTEM_PROPERTIES", 3, "2021/03/01", false),
                new SystemProperties("DICTIONARY", 3, "2021/03/01", false)))));
        // The version of 3 that follows shows that the DICTIONARY entry was still stored even
        // though SYSTEM_PROPERTIES came first in the list.
        String finished = context.getString(R.string.msg_download_finished);
        AppHost.waitUntil(() -> text(R.id.tv_download_message).equals(finished));
        assertEquals(3, dictionaryVersion());
    }

    @Test
    public void nothingNewerOnTheServerIsAlreadyUpdated() throws Exception {
        // Storing version 3 before opening means the server has nothing newer, so the download
        // ends with the already-updated message.
        DictionaryDatabase.getInstance(context)
                .updateProperty(new SystemProperties("DICTIONARY", 3, "2021/03/01", false));
        open(AppHost.DRUGS, true);
        download(R.string.msg_already_updated);

        // Opened from a screen with the data present: finish goes plainly back.
        view(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
        // No intent is recorded, so finish returns to the screen that opened this one instead of
        // starting MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverErrorOffersToTryAgainAndBackClosesTheApp() throws Exception {
        // No file exists at this path, and the screen ends with the update error.
        open(new File("target/no-such-data.json"), false);
        download(R.string.error_update_does_not_complete);

        Button button = view(R.id.btn_download_data);
        assertEquals(context.getString(R.string.action_try_again), button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        // A version of 0 confirms that nothing was stored after the failed attempt.
        assertEquals(0, dictionaryVersion());

        // Still no data: back closes the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheButtonStaysAndASnackbarExplains() throws Exception {
        // The active network is cleared before open, so the connectivity check fails at the click.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        open(AppHost.DRUGS, false);
        view(R.id.btn_download_data).performClick();
        // A single drain is enough here because the test expects no download to start.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, view(R.id.btn_download_data).getVisibility());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        // The snackbar's text view is found by the Material library's own id.
        TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(context.getString(R.string.error_required_internet_connection),
                snackbarText.getText().toString());
        assertEquals(0, dictionaryVersion());
    }
}
