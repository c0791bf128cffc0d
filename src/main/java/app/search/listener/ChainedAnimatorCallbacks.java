/*
 * Base for listener chains: each handler forwards the event to the next listener when one is set,
 * and a null next ends the chain. Subclasses call super to keep forwarding. Because next is public
 * and mutable, the chain can be relinked after construction.
 */
package app.search.listener;

import android.animation.Animator;

public class ChainedAnimatorCallbacks extends AnimatorCallbacks {

    public AnimatorCallbacks next;

    public ChainedAnimatorCallbacks(AnimatorCallbacks next) {
        this.next = next;
    }

    @Override
    public void handleEnd(Animator animator) {
        if (this.next != null) {
            this.next.handleEnd(animator);
        }
    }

    @Override
    public void handleStart(Animator animator) {
        if (this.next != null) {
            this.next.handleStart(animator);
        }
    }

    @Override
    public void handleCancel(Animator animator) {
        if (this.next != null) {
            this.next.handleCancel(animator);
        }
    }

    @Override
    public void handleRepeat(Animator animator) {
        if (this.next != null) {
            this.next.handleRepeat(animator);
        }
    }
}
