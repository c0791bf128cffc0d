package app.history.menu;

import android.view.View;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;
import com.fenlatec.saykyan.R;

import f.r.s;

import java.util.List;

/**
 * Pushes each new favorites list into the adapter and switches the progress view between showing
 * the list and its empty state.
 */
public final class FavoritesObserver implements s {
    public final FavoriteListFragment fragment;

    public FavoritesObserver(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object it) {
        List favorites = (List) it;
        // Loading is shown first, then replaced by either the list or the empty state below.
        fragment.progressView.showLoading();
        // Both the full list and the filtered list point to the new data, which clears any active
        // search filter.
        fragment.adapter.allWords = favorites;
        fragment.adapter.filteredWords = favorites;
        fragment.adapter.n_2.b();
        if (favorites.isEmpty()) {
            // Only resource ids greater than 1 are treated as a real image; smaller values fall
            // back to a text-only message.
            if (fragment.getEmptyImageRes() > 1) {
                ProgressRetryEmptyView progressView = fragment.progressView;
                int imageRes = fragment.getEmptyImageRes();
                progressView.emptyImageView.setVisibility(View.VISIBLE);
                progressView.emptyImageView.setImageResource(imageRes);
                progressView.emptyTextView.setText(R.string.msg_favorite_no_data);
                progressView.showEmpty();
            } else {
                fragment.progressView.showNoDataMessage(fragment.D(R.string.msg_favorite_no_data));
            }
        } else {
            fragment.progressView.hideAll();
        }
    }
}
