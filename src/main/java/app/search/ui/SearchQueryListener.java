/*
 * Drives the suggestion list from the search box. A cleared or empty query loads recent searches.
 * Any other text runs through a DrugSearchFilter, and the filter's results replace the adapter's
 * items. The delay and the suggestion count come from the fragment's fields.
 */
package app.search.ui;

import android.content.Context;

import com.fenlatec.omegasearchview.OmegaSearchView;
import com.fenlatec.saykyan.ui.search.SearchFragment;

import app.search.DrugSearchFilter;
import app.search.SearchCallback;
import app.search.adapter.SuggestionAdapter;
import app.search.listener.SearchStateListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchStateListener {

    public final SearchFragment fragment;

    /**
     * Show recent searches when search view is empty.
     */
    @Override
    public void onQueryCleared() {
        SearchFragment.loadRecentSearches(this.fragment);
    }

    /**
     * Do nothing when query is entered
     *
     * @param queryValue User entered query value.
     */
    @Override
    public void onQueryEntered(String queryValue) {Intrinsics.checkNotNullParameter(queryValue, "query");}

    public SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryUpdated(OmegaSearchView searchView, String oldQuery, String newQuery) {
        // @see SearchStateListener#onQueryUpdated
        if (Intrinsics.areEqual(newQuery, "")) {
            SearchFragment.loadRecentSearches(fragment);
        } else {
            Context context = fragment.requireContext();
            // A new filter is built on every update from the fragment's delay and maximum
            // suggestion count; requireContext throws if the fragment is not attached to a
            // context.
            DrugSearchFilter filter = new DrugSearchFilter(
                fragment.searchDelayMs,
                context,
                fragment.maxSuggestions,
                new SearchCallback() {
                    @Override
                    public final void onResults(List results) {
                        SuggestionAdapter adapter = fragment.mSearchSuggestionsAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSearchSuggestionsAdapter");
                        }
                        // Results replace the whole list through setItems, which removes the old
                        // rows and inserts the new ones with one notification per item.
                        adapter.setItems(results);
                    }
                }
            );
            filter.filter(newQuery);
        }
    }
}
