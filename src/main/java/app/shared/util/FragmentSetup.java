package app.shared.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.util.font.MyanmarFontUtil;

import com.google.myanmartools.TransliterateU2Z;

/**
 * Static helpers shared by the screens: the Myanmar font state and text conversion, the display
 * preferences, the Play Store link and the settings kept in the default shared preferences.
 */
public final class FragmentSetup {
    private static final TransliterateU2Z UNICODE_TO_ZAWGYI = new TransliterateU2Z("Unicode-Zawgyi");

    private FragmentSetup() {
    }

    /**
     * Sets MyanmarFontUtil's font state once: a Unicode font draws "\u1000\u1039\u1000" as one
     * stacked letter as wide as "\u1000", a Zawgyi font draws a second glyph beside it.
     */
    public static void setup(Context context) {
        // Locking on the class keeps two first callers from probing at once; the state is set only
        // while it is still -1, so later calls do nothing.
        synchronized (MyanmarFontUtil.class) {
            if (MyanmarFontUtil.INSTANCE.fontState == -1) {
                TextView probe = new TextView(context.getApplicationContext());
                float single = probe.getPaint().measureText("\u1000");
                float stacked = probe.getPaint().measureText("\u1000\u1039\u1000");
                // Equal widths mean the pair rendered as one stacked letter, so 0 marks a Unicode
                // font and 1 a Zawgyi font.
                MyanmarFontUtil.INSTANCE.fontState = (byte) (single == stacked ? 0 : 1);
            }
        }
    }

    public static void setUp(Context context) {
        setup(context);
    }

    /** Converts Unicode Myanmar text to Zawgyi, for devices whose font is Zawgyi. */
    public static String localize(String text) {
        // Null is returned as null rather than passed to the converter.
        return text == null ? null : UNICODE_TO_ZAWGYI.convert(text);
    }

    /** Applies the day-night preference: "light", "dark", or anything else to follow the system. */
    public static void applyDayNightTheme(String value) {
        int mode;
        if ("light".equals(value)) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if ("dark".equals(value)) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        // Applies to every activity of the process, and AppCompat recreates the started ones when
        // the mode changes.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** Sets the font scale of the context's resources. */
    public static void applyTextScale(Context context, float scale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only this context's resources take the new scale; the system font size setting is left
        // as it is.
        configuration.fontScale = scale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Lets the status-bar scrim of the layout show through the status bar. */
    public static void updateStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is none. */
    public static void openPlayStore(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent, flags kept, gets the web address instead; with no browser either,
            // this second call throws ActivityNotFoundException to the caller.
            context.startActivity(intent.setData(
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void saveString(Context context, String key, String value) {
        putSetting(context, key, value);
    }

    public static void putSetting(Context context, String key, String value) {
        // apply writes to disk in the background; a getSetting straight after still reads the new
        // value from memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
