/*
 * Supplies the fragment whose search view ScrollStateListener hides and shows; that parent class
 * reads this field through a cast.
 */
package app.search.ui;

import com.fenlatec.saykyan.ui.search.SearchFragment;

import app.search.adapter.ScrollStateListener;

public final class SearchScrollListener extends ScrollStateListener {

    public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

}
