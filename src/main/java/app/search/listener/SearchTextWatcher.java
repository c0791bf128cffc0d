/*
 * Text watcher that turns each edit of the search field into query callbacks and enter or exit
 * animations on the owning search view, comparing each edit against the previous text kept in
 * lastText.
 */
package app.search.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenlatec.omegasearchview.OmegaSearchView;
import com.fenlatec.omegasearchview.OmegaSearchView.QueryWatcher;

import app.client.message.ViewUtils;
import app.search.animation.HideSearchListener;
import app.search.animation.ShowSearchListener;

public abstract class SearchTextWatcher implements TextWatcher {
    public String lastText = "";

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        if (!newText.equals(lastText)) {
            String oldText = lastText;
            // The cast requires every concrete subclass to be OmegaSearchView.QueryWatcher; any
            // other subclass throws ClassCastException here.
            OmegaSearchView view = ((QueryWatcher) this).searchView;
            SearchStateListener listener = view.searchStateListener;
            // An update is reported only when the text really changed, a listener is set and
            // updates are enabled; for example, typing a into an empty field reports the old empty
            // text and the new text a.
            if (listener != null && view.queryUpdatesEnabled) {
                listener.onQueryUpdated(view, oldText, newText);
            }
        }
        if (TextUtils.isEmpty(s)) {
            OmegaSearchView view = ((QueryWatcher) this).searchView;
            // Clearing the text runs the exit animation; when the view is expanded, the end of
            // that animation also hides the search through HideSearchListener.
            if (view.isExpanded()) {
                view.animateExit(true, new HideSearchListener(view));
            } else {
                view.animateExit(true, null);
            }
            view.searchStateListener.onQueryCleared();
        } else {
            if (!TextUtils.isEmpty(newText)) {
                OmegaSearchView view = ((QueryWatcher) this).searchView;
                // With the primary view active, the enter animation runs without a listener; when
                // expanded with the secondary view active, it runs and then shows the search;
                // otherwise the search is shown at once. onQueryEntered fires on every non-empty
                // change, not only the first.
                if (ViewUtils.isActive(view.primaryView)) {
                    view.animateEnter(false, null);
                } else if (view.isExpanded() && ViewUtils.isActive(view.secondaryView)) {
                    view.animateEnter(true, new ShowSearchListener(view));
                } else {
                    view.showSearch(true);
                }
                view.searchStateListener.onQueryEntered(newText);
            }
        }
        // Stored on every call, so the next edit is compared against this text.
        lastText = newText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }
}
