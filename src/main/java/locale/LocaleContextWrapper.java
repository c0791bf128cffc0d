/*
 * Builds a context whose resources resolve in a chosen language.
 */
package locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources resolve in a given language.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        // The copy leaves the base context's configuration untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // A null language keeps the base locale, so the new context then resolves resources as the
        // base one does.
        if (language != null) {
            configuration.setLocale(new Locale(language));
        }
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
