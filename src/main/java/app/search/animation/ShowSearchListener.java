/*
 * Animator listener that shows the search view, passing true, when the animation ends;
 * SearchTextWatcher attaches it to the enter animation when text is entered while expanded with
 * the secondary view active.
 */
package app.search.animation;

import android.animation.Animator;

import com.fenlatec.omegasearchview.OmegaSearchView;

import app.search.listener.AnimatorCallbacks;

public class ShowSearchListener extends AnimatorCallbacks {

    public final OmegaSearchView view;

    public ShowSearchListener(OmegaSearchView view) {

        this.view = view;
    }

    @Override
    public void handleEnd(Animator animator) {
        view.showSearch(true);
    }
}
