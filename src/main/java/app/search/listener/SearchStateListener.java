/*
 * Callbacks for query changes: an update with the old and new text, a non-empty entry, and
 * clearing.
 */
package app.search.listener;

import com.fenlatec.omegasearchview.OmegaSearchView;

public interface SearchStateListener {
    void onQueryUpdated(OmegaSearchView searchView, String oldQuery, String newQuery);

    void onQueryEntered(String newQuery);

    void onQueryCleared();
}
