package app.search.ui;

import android.view.View;

/**
 * Simple no-op implementation of {@link View.OnClickListener}
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Stateless, so this single instance can be shared wherever a click should be swallowed.
     */
    public static final NoOpClickListener NO_OP = new NoOpClickListener();

    /**
     * Click event listener
     *
     * @param v clicked View.
     */
    @Override
    public final void onClick(View v) {}
}
