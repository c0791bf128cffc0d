/*
 * A frame layout that inflates a fixed child layout and toggles three sections of it: loading with
 * a text, no-data with an image and a text, and retry. The constructor inflates the children, and
 * onFinishInflate then looks them up into the public fields. After each call, the show and hide
 * methods leave at most one section visible. The fields stay null until that lookup has run, so
 * every other method depends on it.
 */
package com.fenlatec.progressretryemptyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.fenlatec.saykyan.R;

public class ProgressRetryEmptyView extends FrameLayout {

    public LinearLayout loadingLayout;
    public ImageView noDataImage;
    public LinearLayout noDataLayout;
    public TextView noDataText;
    public LinearLayout retryLayout;
    public TextView loadingText;

    public ProgressRetryEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.layout_progress_retry_empty_view, this);
    }

    /**
     * Show actual progress.
     *
     * @param progress Percentage
     */
    @SuppressLint({"StringFormatInvalid", "DefaultLocale"})
    public synchronized void setProgress(int progress) {
        // Puts a space and a literal percent sign after the number, e.g. progress 42 yields the
        // loading-percentage text followed by " 42 %". Visibility is not touched, so the section
        // appears only after showLoading.
        String text = String.format("%s %d %%", getContext().getString(R.string.msg_loading_percentage), progress);
        loadingText.setText(text);
    }

    /**
     * Show user defined text
     */
    public synchronized void setProgress(String text) {
        loadingText.setText(text);
    }

    /**
     * Show loading progress with default message
     */
    public void showLoading() {
        // Sets the default text before revealing the section, which replaces any earlier
        // setProgress text, so progress updates must come after this call.
        String text = getContext().getString(R.string.msg_loading);
        loadingText.setText(text);
        loadingLayout.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
    }

    /**
     * Display "No Data" message
     */
    public void showNoDataMessage(String noDataMessage) {
        noDataText.setText(noDataMessage);
        showNoDataView();
    }

    public final void showNoDataView() {
        loadingLayout.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
        retryLayout.setVisibility(GONE);
    }

    /**
     * Hide loading, no data and retry views.
     */
    public void hideAll() {
        loadingLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the lookups are skipped, so the fields stay null there.
        if (isInEditMode()) {
            return;
        }

        loadingLayout = findViewById(R.id.layout_progress);
        ContentLoadingProgressBar progressBar = findViewById(R.id.progress_bar);
        loadingText = findViewById(R.id.tv_loading);

        noDataLayout = findViewById(R.id.layout_no_data);
        noDataImage = findViewById(R.id.img_no_data);
        noDataText = findViewById(R.id.tv_no_data);

        retryLayout = findViewById(R.id.layout_retry);
        ImageView retryImage = findViewById(R.id.img_retry);
        TextView retryText = findViewById(R.id.tv_retry);
        Button retryButton = findViewById(R.id.btn_retry);
    }
}
