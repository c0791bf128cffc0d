package com.fenlatec.omegasearchview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.search.animation.ChainedMarkerListener;
import app.search.animation.FragmentHolder;
import app.search.animation.ForwardingMarkerListener;
import app.search.listener.AnimatorCallbacks;
import app.search.listener.QueryListener;
import app.search.listener.SearchStateListener;
import app.search.listener.SearchTextWatcher;
import app.search.listener.SearchVisibilityListener;

import com.fenlatec.omegasearchview.widgets.AdvancedAppCompatAutoCompleteTextView;
import com.fenlatec.saykyan.R;

/**
 * Search bar: a text input with a clear button (the primary view, shown while there is a query)
 * and a voice button (the secondary view, shown while the box is empty). Query changes go to the
 * {@link SearchStateListener}, the keyboard's search action to the {@link QueryListener}.
 */
public class OmegaSearchView extends FrameLayout {
    /** Request code of the voice recognition started for the delegate's fragment. */
    public static final int VOICE_REQUEST_CODE = 9999;
    /**
     * Fade length when animate is true; with animate false the fade still runs at duration 0, so
     * the listeners fire the same way.
     */
    private static final long ANIMATION_MILLIS = 150;

    public final AdvancedAppCompatAutoCompleteTextView searchInput;
    public final View primaryView;
    public final View secondaryView;
    public SearchStateListener searchStateListener;
    public QueryListener searchConfirmedListener;
    public boolean queryUpdatesEnabled = true;
    /**
     * Set by showSearch and hideSearch; showSearch's end callback reads it so a hideSearch during
     * the fade leaves the voice button shown.
     */
    public boolean expanded;
    /**
     * Consumes only the search action, and only when a listener is set; any other action keeps the
     * keyboard's default handling.
     */
    public final TextView.OnEditorActionListener mOnEditorActionListener = (view, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchConfirmedListener != null) {
            searchConfirmedListener.onQuery(this, getInputQuery());
            return true;
        }
        return false;
    };

    private View.OnClickListener clearInputListener;
    private FragmentHolder voiceRecognitionDelegate;

    public OmegaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent, so the lookups below find the layout's children; the
        // three ids must be in omega_search_view.
        LayoutInflater.from(context).inflate(R.layout.omega_search_view, this, true);
        searchInput = findViewById(R.id.search_input);
        primaryView = findViewById(R.id.btn_clear_input);
        secondaryView = findViewById(R.id.btn_voice_search);
        searchInput.addTextChangedListener(new QueryWatcher(this));
        searchInput.setOnEditorActionListener(mOnEditorActionListener);
        searchInput.setOnKeyboardDismissedListener(new SearchDismissListener(this));
        primaryView.setOnClickListener(view -> {
            // The text watchers see the empty text before clearInputListener runs.
            searchInput.setText("");
            if (clearInputListener != null) {
                clearInputListener.onClick(view);
            }
        });
        secondaryView.setOnClickListener(view -> {
            // Without a delegate the voice button does nothing; the result goes to the delegate's
            // fragment with VOICE_REQUEST_CODE.
            if (voiceRecognitionDelegate != null) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                voiceRecognitionDelegate.fragment.startActivityForResult(intent, VOICE_REQUEST_CODE);
            }
        });
    }

    public void setOnSearchQueryChangeListener(SearchStateListener listener) {
        searchStateListener = listener;
    }

    public void setOnSearchConfirmedListener(QueryListener listener) {
        searchConfirmedListener = listener;
    }

    /** The listener hears when the input gains focus (shown) and loses it (hidden). */
    public void setmSearchTextViewOnFocusChangeListener(SearchVisibilityListener listener) {
        // Replaces any earlier focus listener of the input; the given listener must not be null,
        // as it is called on every focus change.
        searchInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                listener.onShow();
            } else {
                listener.onHide();
            }
        });
    }

    /** Called after the clear button has emptied the input. */
    public void setOnClearInputBtnClickListener(View.OnClickListener listener) {
        clearInputListener = listener;
    }

    /** The fragment that starts voice recognition and receives its result. */
    public void setVoiceRecognitionDelegate(FragmentHolder delegate) {
        voiceRecognitionDelegate = delegate;
    }

    /** Replaces the query; listeners hear of it even when the text is unchanged. */
    public void setInputQuery(String query) {
        // setText fires the watchers even for the same text, and the cursor is moved to the end so
        // typing continues after the query.
        searchInput.setText(query);
        searchInput.setSelection(searchInput.length());
    }

    public String getInputQuery() {
        return searchInput.getText().toString();
    }

    public boolean isInputQueryEmpty() {
        return searchInput.length() == 0;
    }

    /** Shows the whole bar. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the whole bar. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Whether the bar is in its search state: a query, with the clear button. */
    public boolean isExpanded() {
        return expanded;
    }

    /** Fades the clear button in, with the callbacks (may be null) at the ends of the animation. */
    public void animateEnter(boolean animate, AnimatorCallbacks callbacks) {
        // Made visible first, since hideSearch may have left it GONE and a fade alone would not
        // show it.
        primaryView.setVisibility(VISIBLE);
        fade(primaryView, 1f, animate, new ForwardingMarkerListener(this, callbacks));
    }

    /** Fades the clear button out, with the callbacks (may be null) at the ends of the animation. */
    public void animateExit(boolean animate, AnimatorCallbacks callbacks) {
        // Visibility is left as it is: at alpha 0 the button still takes its space and receives
        // clicks.
        fade(primaryView, 0f, animate, new ForwardingMarkerListener(this, callbacks));
    }

    /** Search state: the clear button replaces the voice button. */
    public void showSearch(boolean animate) {
        // The flag is set before the fade so that a later hideSearch can turn it off before the
        // end callback reads it.
        expanded = true;
        primaryView.setVisibility(VISIBLE);
        // The clear button appears at once; only the voice button fades.
        primaryView.setAlpha(1f);
        fade(secondaryView, 0f, animate, new ChainedMarkerListener(this, new AnimatorCallbacks() {
            @Override
            public void handleEnd(android.animation.Animator animator) {
                if (expanded) {
                    secondaryView.setVisibility(GONE);
                }
            }
        }));
    }

    /** Idle state: the voice button replaces the clear button. */
    public void hideSearch(boolean animate) {
        expanded = false;
        // The voice button comes back at once and fades back to 1 from whatever alpha it has.
        primaryView.setVisibility(GONE);
        secondaryView.setVisibility(VISIBLE);
        fade(secondaryView, 1f, animate, new ChainedMarkerListener(this, null));
    }

    private static void fade(View view, float alpha, boolean animate, AnimatorCallbacks listener) {
        // With a single value the animator starts from the view's current alpha, so a fade begun
        // midway carries on from there.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
        animator.setDuration(animate ? ANIMATION_MILLIS : 0);
        // A running fade of the same view is not cancelled, so two can run together and the last
        // to finish sets the alpha.
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Reports the input's changes to the search view's listeners.
     */
    public static class QueryWatcher extends SearchTextWatcher {
        public final OmegaSearchView searchView;

        public QueryWatcher(OmegaSearchView searchView) {
            this.searchView = searchView;
        }
    }

    /**
     * Takes the focus from the input when the keyboard is dismissed with the back key.
     */
    public static class SearchDismissListener
            implements AdvancedAppCompatAutoCompleteTextView.OnKeyboardDismissedListener {
        public final OmegaSearchView omegaSearchView;

        public SearchDismissListener(OmegaSearchView omegaSearchView) {
            this.omegaSearchView = omegaSearchView;
        }
    }
}
