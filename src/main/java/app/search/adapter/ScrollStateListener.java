/*
 * Hides the search view while a list scrolls down and shows it again once the first item is back
 * on screen. onScrolled keeps the adapter position of the topmost child across calls in
 * firstVisiblePosition and previousFirstVisiblePosition. It reaches the fragment by casting itself
 * to SearchScrollListener, so it works through that subclass.
 */
package app.search.adapter;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.saykyan.ui.search.SearchFragment;

import app.search.ui.SearchScrollListener;

import kotlin.jvm.internal.Intrinsics;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public int firstVisiblePosition;
    public int previousFirstVisiblePosition;
    /**
     * Pixel distance one scroll step must reach to count as fast; with an xdpi of 320 it is 320 /
     * 160 * 10 = 20.
     */
    public final int scrollThreshold;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Method override of OnScrollListener class.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Any step under 10 pixels, including upward and zero steps, rechecks the top: when the
        // first child is at adapter position 0, the search view is shown.
        if (dy < 10) {
            this.firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            boolean isAtTop = this.firstVisiblePosition == 0;
            if (isAtTop) {
                // Back at the first item: show the search view again
                SearchFragment.getSearchView(((SearchScrollListener) this).fragment).show();
            }
        }

        if (dy > 0) {
            this.firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // Hides only when past the first item and either the step reaches scrollThreshold or a
            // new item has become the top one; with a threshold of 20, a 5-pixel step that moves
            // the top from 3 to 4 still hides.
            if (this.firstVisiblePosition > 0 && (Math.abs(dy) >= this.scrollThreshold
                || this.firstVisiblePosition > this.previousFirstVisiblePosition)) {
                // Scrolling down fast or past a new item: hide the search view
                SearchFragment.getSearchView(((SearchScrollListener) this).fragment).hide();
            }

            this.previousFirstVisiblePosition = this.firstVisiblePosition;
        } else if (dy < 0) {
            this.firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            Math.abs(dy);
            this.previousFirstVisiblePosition = this.firstVisiblePosition;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only checks that a layout manager is set, throwing when none is; no state changes here.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(layoutManager);
        Intrinsics.checkNotNullExpressionValue(layoutManager, "recyclerView.layoutManager!!");
    }

    public ScrollStateListener() {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // 10dp in pixels, based on the horizontal screen density
        this.scrollThreshold =
            Math.round((float)system.getDisplayMetrics().xdpi / 160.0F * 10.0F);
    }
}
