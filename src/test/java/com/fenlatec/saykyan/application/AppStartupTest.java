/*
 * Checks that the remote-config stale flag follows the app between foreground and background. The
 * test points FirebaseRemoteConfig at a temporary JSON file through a system property, then starts
 * the process and the providers. With the splash running, it polls WorkManager's unique work named
 * REMOTE_CONFIG_STALE until that work succeeds and expects the flag cleared. Tearing the activity
 * down must set the flag again. state reduces the work's info list to one state for the poll.
 */
package com.fenlatec.saykyan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void foregroundFetchesTheStaleRemoteConfigAndBackgroundMarksItStale() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        File config = File.createTempFile("remote-config", ".json");
        Files.write(config.toPath(), "{\"entries\":{\"show_ads_banner\":\"false\"}}".getBytes(StandardCharsets.UTF_8));
        // The property is set before the process starts, ahead of any fetch the startup code
        // makes.
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, config.getPath());
        AppHost.startProcess();
        AppHost.startLifecycleProviders();
        // Starting the process and the providers must plant exactly one Timber tree.
        assertEquals(1, Timber.treeCount());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.waitUntil(() -> state(app) == WorkInfo.State.SUCCEEDED);
        // The default here is true, so the assertion passes only if the app has written false.
        assertFalse(prefs.getBoolean(MainApplication.REMOTE_CONFIG_STALE, true));

        splash.pause().stop().destroy();
        // Advances the main looper by one second, so work posted with a delay after the stop runs
        // before the flag is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With a default of false, this passes only if the app wrote true after leaving the
        // foreground.
        assertTrue(prefs.getBoolean(MainApplication.REMOTE_CONFIG_STALE, false));
    }

    private static WorkInfo.State state(MainApplication app) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app)
                    .getWorkInfosForUniqueWork(MainApplication.REMOTE_CONFIG_STALE).get();
            // Before the work is enqueued the list is empty and the result is null, which the poll
            // treats as not yet done; only the first entry is read.
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            // Future.get throws checked exceptions, which the polling lambda cannot declare, so
            // any of them becomes a test failure here.
            throw new AssertionError(e);
        }
    }
}
