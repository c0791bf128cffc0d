/*
 * Turns a language button's position into a language code and hands it to the activity to save.
 */
package locale;

import android.view.View;

import com.fenlatec.saykyan.ui.language.LanguageActivity;

/**
 * Click listener of a language button: index 0 saves English, 1 Myanmar.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int index;

    public LanguageClickListener(LanguageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 gives "en"; any other index, not just 1, gives "my".
        activity.saveLanguage(index == 0 ? "en" : "my");
    }
}
