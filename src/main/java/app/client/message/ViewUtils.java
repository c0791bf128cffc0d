package app.client.message;

import android.view.View;

import app.search.animation.AnimationMarker;

import com.fenlatec.saykyan.R;

/**
 * View state checks shared by the search bar's animations.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Whether the view is shown and not in the middle of an animation (see the markers set by the
     * search view's animation listeners).
     */
    public static boolean isActive(View view) {
        // Comparison is by identity: only no tag or the NO_ANIMATION marker itself counts as idle,
        // so any other tag makes a visible view inactive.
        Object marker = view.getTag(R.id.animation_marker);
        return view.getVisibility() == View.VISIBLE
                && (marker == null || marker == AnimationMarker.NO_ANIMATION);
    }
}
