/*
 * Receives each message list that the view model's live data emits and applies it to the manage
 * fragment. It first shows loading, replaces the adapter's list and notifies the adapter. An empty
 * list disables delete and shows "No Data found", adding the fragment's icon only when
 * getEmptyIconRes is positive. A non-empty list enables delete and hides the empty view.
 */
package app.message.ui;

import android.view.MenuItem;

import app.ui.message.MessageListAdapter;

import com.fenlatec.progressretryemptyview.ProgressRetryEmptyView;

import f.r.s;

import java.util.List;

public final class MessageListObserver implements s {

    public final MessageManageFragment fragment;

    @Override
    public final void a(Object obj) {
        List messages = (List) obj;
        // Loading is shown first, and every path below ends in either showNoDataView or hideAll.
        fragment.emptyView.showLoading();
        MessageListAdapter messageListAdapter = fragment.adapter;
        // The adapter takes the emitted list itself, with no copy.
        messageListAdapter.messages = messages;
        messageListAdapter.n_2.b();
        if (messages.isEmpty()) {
            // This item is still null until the fragment's i0 has captured it, hence the check.
            MenuItem menuItem = fragment.deleteMenuItem;
            if (menuItem != null) {
                menuItem.setEnabled(false);
            }
            // A value of zero or less means there is no icon, and the image view is left as it is.
            if (fragment.getEmptyIconRes() > 0) {
                ProgressRetryEmptyView progressRetryEmptyView = fragment.emptyView;
                int emptyIconRes = fragment.getEmptyIconRes();
                progressRetryEmptyView.noDataImage.setVisibility(0);
                progressRetryEmptyView.noDataImage.setImageResource(emptyIconRes);
                progressRetryEmptyView.noDataText.setText("No Data found");
                progressRetryEmptyView.showNoDataView();
                return;
            }
            ProgressRetryEmptyView progressRetryEmptyView2 = fragment.emptyView;
            progressRetryEmptyView2.noDataText.setText("No Data found");
            progressRetryEmptyView2.showNoDataView();
            return;
        }
        if (fragment.deleteMenuItem != null) {
            fragment.deleteMenuItem.setEnabled(true);
        }
        fragment.emptyView.hideAll();
    }

    public MessageListObserver(MessageManageFragment messageManageFragment) {
        this.fragment = messageManageFragment;
    }
}
