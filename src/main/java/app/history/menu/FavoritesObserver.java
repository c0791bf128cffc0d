/*
 * Takes each new favorites list from the view model and puts it into the fragment's adapter. It
 * then picks the progress view's state: an empty view with an image, an empty text message, or
 * nothing when items exist.
 */
package app.history.menu;

import android.view.View;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;
import com.fenlatec.saykyan.R;

import androidx.lifecycle.Observer;

import java.util.List;

public final class FavoritesObserver implements Observer {
    public final FavoriteListFragment fragment;

    public FavoritesObserver(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        // The value is assumed to be a List; the same list object becomes both the full and the
        // filtered list.
        List favorites = (List) it;
        fragment.progressView.showLoading();
        // Setting both lists to the new data drops any earlier search filter until the next query.
        fragment.adapter.allWords = favorites;
        fragment.adapter.filteredWords = favorites;
        fragment.adapter.notifyDataSetChanged();
        if (favorites.isEmpty()) {
            // An image resource above 1 gets the image-and-text empty view; a subclass returning 0
            // gets only showNoDataMessage with the same text.
            if (fragment.getEmptyImageRes() > 1) {
                ProgressRetryEmptyView progressView = fragment.progressView;
                int imageRes = fragment.getEmptyImageRes();
                progressView.noDataImage.setVisibility(View.VISIBLE);
                progressView.noDataImage.setImageResource(imageRes);
                progressView.noDataText.setText(R.string.msg_favorite_no_data);
                progressView.showNoDataView();
            } else {
                fragment.progressView.showNoDataMessage(fragment.getString(R.string.msg_favorite_no_data));
            }
        } else {
            fragment.progressView.hideAll();
        }
    }
}
