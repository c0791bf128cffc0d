/*
 * Checks where the splash screen sends a new process. With no DICTIONARY property it opens the
 * download screen with no back activity, and once that property is stored it opens the main
 * screen. The splash starts the next screen and finishes itself at once.
 */
package com.fenlatec.saykyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.search.DictionaryDatabase;

import com.fenlatec.saykyan.model.SystemProperties;
import com.fenlatec.saykyan.ui.download.DownloadDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

    @Before
    public void setUp() {
        // Clears the cached database and API singletons, so each test starts like a fresh install.
        AppHost.startProcess();
    }

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // The splash is already finishing, so the routing shows only as the intent recorded by its
        // shadow.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensTheDownloadScreenWithoutBackActivity() {
        Intent next = launch();
        assertEquals(DownloadDataActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so a missing extra fails the check rather than passing it.
        assertFalse(next.getBooleanExtra("has_back_activity", true));
    }

    @Test
    public void storedDictionaryOpensTheMainScreen() {
        // Only the DICTIONARY row is stored, with no drug rows, and that is enough for routing.
        DictionaryDatabase.getInstance(RuntimeEnvironment.getApplication())
                .updateProperty(new SystemProperties("DICTIONARY", 3, "2021/03/01", false));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
