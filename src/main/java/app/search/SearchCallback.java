/*
 * Receives the list produced by a search, with elements typed by SearchViewItem.
 */
package app.search;

import java.util.List;

public interface SearchCallback<SearchViewItem> {
    void onResults(List<SearchViewItem> results);
}
