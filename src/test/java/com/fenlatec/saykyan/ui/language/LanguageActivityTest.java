/*
 * Tests the first-run language picker. setUp sets the first-load flag in the app's named
 * preferences. pick opens LanguageActivity, clicks a language button, checks that the flag was
 * cleared, and returns the next activity's class name joined by a space to the saved key_language.
 * With no stored dictionary the next screen is the download, and with one it is MainActivity. A
 * saved language also sets the activity's locale.
 */
package com.fenlatec.saykyan.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenlatec.saykyan.AppHost;
import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.ui.download.DownloadDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.startProcess();
        // commit writes synchronously, so the flag is stored before the activity is built.
        context.getSharedPreferences("com.fenlatec.saykyan", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_APP_LOAD", true).commit();
    }

    private String pick(int button) {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(button).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(context.getSharedPreferences("com.fenlatec.saykyan", Context.MODE_PRIVATE)
                .getBoolean("FIRST_APP_LOAD", true));
        // Joining the class name and the language into one string lets each test check both with a
        // single equals.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName() + " " + prefs.getString("key_language", null);
    }

    @Test
    public void aLanguageButtonSavesItAndOpensTheNextScreen() throws Exception {
        assertEquals(DownloadDataActivity.class.getName() + " my", pick(R.id.my_btn));
        // Storing the dictionary between the two picks changes the next screen from the download
        // to MainActivity.
        AppHost.storeDictionary();
        assertEquals(MainActivity.class.getName() + " en", pick(R.id.en_btn));
    }

    @Test
    public void theScreenUsesTheSavedLanguage() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_language", "my").apply();
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The first locale in the activity's configuration must carry the saved language.
        assertEquals("my", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
