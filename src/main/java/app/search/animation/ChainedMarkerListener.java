/*
 * Animator listener that tags the search view's secondary view with ENTER when an animation starts
 * and with NO_ANIMATION when it ends, after passing each event to the next listener in the chain.
 */
package app.search.animation;

import android.animation.Animator;

import com.fenlatec.omegasearchview.OmegaSearchView;
import com.fenlatec.saykyan.R;

import app.search.listener.AnimatorCallbacks;
import app.search.listener.ChainedAnimatorCallbacks;

public class ChainedMarkerListener extends ChainedAnimatorCallbacks {

    public final OmegaSearchView view;

    public ChainedMarkerListener(OmegaSearchView view, AnimatorCallbacks next) {
        super(next);
        this.view = view;
    }

    @Override
    public void handleEnd(Animator animator) {
        // Because super runs first, the next listener still sees the old tag while it handles the
        // event.
        super.handleEnd(animator);
        view.secondaryView.setTag(R.id.animation_marker, AnimationMarker.NO_ANIMATION);
    }

    @Override
    public void handleStart(Animator animator) {
        super.handleStart(animator);
        view.secondaryView.setTag(R.id.animation_marker, AnimationMarker.ENTER);
    }
}
