/*
 * Receives each history list emitted by the view model's items, loads it into the fragment's
 * adapter, and switches the progress view to the no-data state when the list is empty or hides it
 * otherwise.
 */
package app.history.dialog;

import android.view.View;

import androidx.lifecycle.Observer;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;
import com.fenlatec.saykyan.R;

import java.util.List;

public final class HistoryObserver implements Observer {
    public final HistoryFragment fragment;

    public HistoryObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Observer is used as a raw type, so the value is cast to List without an element type.
        List words = (List) o;

        // Show progress bar
        fragment.progressView.showLoading();
        fragment.adapter.allWords = words;
        // allWords and filteredWords share the same list, so any previous search filter no longer
        // applies until the next query.
        fragment.adapter.filteredWords = words;
        fragment.adapter.notifyDataSetChanged();


        if (words.isEmpty()) {
            // Only image resources above 1 are shown. For example, 0 falls through to the
            // text-only message.
            if (fragment.getEmptyImageRes() > 1) {
                ProgressRetryEmptyView progressView = fragment.progressView;
                int imageRes = fragment.getEmptyImageRes();
                progressView.noDataImage.setVisibility(View.VISIBLE);
                progressView.noDataImage.setImageResource(imageRes);
                progressView.noDataText.setText(R.string.msg_history_no_data);
                progressView.showNoDataView();
            } else {
                fragment.progressView.showNoDataMessage(
                        fragment.getString(
                                R.string.msg_history_no_data
                        )
                );
            }
        } else {
            fragment.progressView.hideAll();
        }

    }
}
