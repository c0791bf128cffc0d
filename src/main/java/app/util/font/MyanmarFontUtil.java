package app.util.font;

import android.content.Context;

import app.shared.util.FragmentSetup;

/**
 * fontState -1 means not initialized, 0 means the font is ready, and any other value means text
 * must be converted.
 */
public class MyanmarFontUtil {
    public byte fontState = -1;

    /**
     * Returns localized string based on current font state
     * @param context The context used to read the string resource
     * @param stringId The resource id of the string to localize
     * @return The localized version of the specified text resource.
     */
    public static synchronized String getLocalizedString(Context context,
                                                         int stringId) {
        String result = context.getResources().getString(stringId);
        // Throws when the font state was never set.
        if (!isFontReady()) {
            // font is not ready, convert the string
            result = FragmentSetup.localize(result);
        }
        return result;
    }

    public static synchronized String localizeText(String message) {
        String result = message;
        if (!isFontReady()) {
            // font is not ready, convert the string
            result = FragmentSetup.localize(result);
        }
        return result;
    }

    /**
     * Throws UnsupportedOperationException until fontState is set away from -1.
     */
    public static synchronized boolean isFontReady() {
        if (INSTANCE.fontState == -1) {
            throw new UnsupportedOperationException("MyanmarFontUtil was not initialized.");
        } else {
            return (INSTANCE.fontState == 0);
        }
    }


    public static final MyanmarFontUtil INSTANCE = new MyanmarFontUtil();
}
