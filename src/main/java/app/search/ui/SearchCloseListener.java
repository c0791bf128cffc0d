/*
 * Query callback that hides the search view it is given, whatever the query; INSTANCE is one
 * shared copy with no state.
 */
package app.search.ui;

import com.fenlatec.omegasearchview.OmegaSearchView;

import app.search.listener.QueryListener;

public final class SearchCloseListener implements QueryListener {

    @Override
    public final void onQuery(OmegaSearchView searchView, String query) {
        searchView.hide();
    }

    public static final SearchCloseListener INSTANCE = new SearchCloseListener();
}
