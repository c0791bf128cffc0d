/*
 * Animator listener that hides the search view, passing true, when the animation ends;
 * SearchTextWatcher attaches it to the exit animation when the query is cleared while the view is
 * expanded.
 */
package app.search.animation;

import android.animation.Animator;

import com.fenlatec.omegasearchview.OmegaSearchView;

import app.search.listener.AnimatorCallbacks;

public class HideSearchListener extends AnimatorCallbacks {

    public final OmegaSearchView view;

    public HideSearchListener(OmegaSearchView view) {
        this.view = view;
    }

    @Override
    public void handleEnd(Animator animator) {
        view.hideSearch(true);
    }
}
