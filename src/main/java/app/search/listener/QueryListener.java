/*
 * Callback that receives a query string together with the search view it came from.
 */
package app.search.listener;

import com.fenlatec.omegasearchview.OmegaSearchView;

public interface QueryListener {
    void onQuery(OmegaSearchView searchView, String query);
}
