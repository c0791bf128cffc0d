package com.fenlatec.saykyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.fenlatec.saykyan.ui.download.DownloadDataActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        // A system property lasts for the whole JVM, so a file set by the banner test would
        // otherwise reach later tests.
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY);
        AppHost.startProcess();
        AppHost.storeDictionary();
    }

    private static MainActivity launch(Intent intent) {
        return start(intent).get();
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        // setup() runs create, start and resume. Idling afterwards runs the navigation and work
        // they posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static void selectDrawerItem(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // The drawer opens without animation, so it is open at once when the item is selected.
        drawer.openDrawer(Gravity.START, false);
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Selects the item through the menu, as a tap does. The drawer's closing slide then needs
        // drawn frames.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        drawFrames(activity);
    }

    /** The host's part: the screen draws frames, which run the drawer's slide animation. */
    private static void drawFrames(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Drawing needs a canvas as large as the window's root view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            // Each step moves the clock 16 ms, so 60 frames give about 960 ms for the slide to
            // end.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    @Test
    public void aDrawerItemOpensItsDestinationAndClosesTheDrawer() {
        MainActivity activity = launch(null);
        assertEquals(R.id.navigation_search, destination(activity));
        selectDrawerItem(activity, R.id.navigation_history);
        assertEquals(R.id.navigation_history, destination(activity));
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void thePlayStoreItemOpensTheStoreLink() {
        MainActivity activity = launch(null);
        selectDrawerItem(activity, R.id.navigation_play_store_activity);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + AppHost.PACKAGE, store.getDataString());
    }

    @Test
    public void theFragmentExtraOpensFavouritesOrHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The same intent is reused, and each putExtra replaces its "fragment" value. "messages"
        // is not a drawer screen, so the search screen stays.
        assertEquals(R.id.navigation_favourites, destination(launch(intent.putExtra("fragment", "favorites"))));
        assertEquals(R.id.navigation_history, destination(launch(intent.putExtra("fragment", "histories"))));
        assertEquals(R.id.navigation_search, destination(launch(intent.putExtra("fragment", "messages"))));

        // The extra is taken once: a later resume leaves the screen the user went to.
        ActivityController<MainActivity> controller = start(intent.putExtra("fragment", "favorites"));
        MainActivity activity = controller.get();
        selectDrawerItem(activity, R.id.navigation_search);
        // The intent still carries "favorites" here, so a search destination after resume shows
        // the extra was not read again.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_search, destination(activity));
    }

    @Test
    public void theDisplayPreferencesApplyOnCreate() {
        MainActivity activity = launch(null);
        // With no stored preference, the screen is kept on by default.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_keep_screen_on", false)
                .putString(activity.getString(R.string.key_day_night), "dark")
                .putString("key_text_size", "Largest").apply();
        // A new launch is needed because the preferences are read on create.
        activity = launch(null);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1.3f, activity.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void theFetchedRemoteConfigHidesTheBannerAndBackClosesTheDrawer() throws Exception {
        File config = File.createTempFile("remote-config", ".json");
        // The config sets show_ads_banner to false, which the banner is expected to follow once it
        // is fetched.
        Files.write(config.toPath(), "{\"entries\":{\"show_ads_banner\":\"false\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, config.getPath());
        MainActivity activity = launch(null);
        View banner = activity.findViewById(R.id.adView);
        // The fetch finishes off the main thread, so the looper is polled until the banner is
        // gone.
        AppHost.waitUntil(() -> banner.getVisibility() == View.GONE);

        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START, false);
        // Back presses count towards an interstitial (every 3 by default); none ever fills.
        activity.onBackPressed();
        drawFrames(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back closes the open drawer instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutDictionaryDataResumingOpensTheDownloadScreen() {
        DownloadDataActivity.class.getName();
        app.search.DictionaryDatabase.getInstance(RuntimeEnvironment.getApplication()).updateProperty(
                new com.fenlatec.saykyan.model.SystemProperties("DICTIONARY", 0, "2021/02/02", false));
        MainActivity activity = launch(null);
        // The redirect happens during the launch's resume. The main screen starts the download
        // screen and finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
