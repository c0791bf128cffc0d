package app.search.ui;

import com.fenlatec.saykyan.ui.search.SearchFragment;

import app.search.listener.SearchVisibilityListener;

import java.util.Objects;

/**
 * Both callbacks only check that the fragment is non-null, so they fail
 * fast when it is missing and otherwise change nothing.
 */
public final class SearchFragmentCallbacks implements SearchVisibilityListener {

    public final SearchFragment fragment;

    /**
     * @see SearchVisibilityListener#onHide
     */
    @Override
    public void onHide() {
        Objects.requireNonNull(fragment);

    }

    /**
     * @see SearchVisibilityListener#onShow
     */
    @Override
    public void onShow() {
        Objects.requireNonNull(fragment);

    }

    public SearchFragmentCallbacks(SearchFragment fragment) {
        this.fragment = fragment;
    }

}
