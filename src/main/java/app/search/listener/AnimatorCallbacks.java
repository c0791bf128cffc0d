/*
 * Adapter over Animator.AnimatorListener that sends each framework callback to one of four handler
 * methods. Only handleEnd must be implemented; the other handlers do nothing unless a subclass
 * overrides them.
 */
package app.search.listener;

import android.animation.Animator;

public abstract class AnimatorCallbacks implements Animator.AnimatorListener {

    public abstract void handleEnd(Animator animator);

    public void handleStart(Animator animator) {
        // By default, do nothing.
    }

    public void handleCancel(Animator animator) {
        // By default, do nothing.
    }

    public void handleRepeat(Animator animator) {
        // By default, do nothing.
    }

    /**
     * Both end overloads route to handleEnd, and both start overloads route to handleStart, so
     * subclasses need not care which overload the framework invokes.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        handleEnd(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        handleEnd(animation);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        handleCancel(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        handleStart(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        handleStart(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        handleRepeat(animation);
    }
}
