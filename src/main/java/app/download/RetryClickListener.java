/*
 * Handles taps on the download fragment's download button by checking the active network through
 * ConnectivityManager. Without a connection it puts the retry state back through showLoading and
 * shows a long Snackbar with a localized error. Otherwise it switches the fragment's shared views
 * into the progress state and then calls startDownload.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.util.font.MyanmarFontUtil;

import com.fenlatec.saykyan.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Click listener for {@link DownloadDataFragment}'s download button.
 */
public final class RetryClickListener implements View.OnClickListener {
  public final DownloadDataFragment fragment;

  /**
   * Create a click-listener using the given {@link DownloadDataFragment}.
   *
   * @param fragment The fragment on which click-listener will attach.
   */
  public RetryClickListener(DownloadDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ConnectivityManager manager = (ConnectivityManager) fragment.requireContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    // A null NetworkInfo means no network is active, and a connection still being set up counts as
    // available.
    boolean hasInternetConnection = networkInfo != null && networkInfo.isConnectedOrConnecting();
    if (!hasInternetConnection) {
      String text = MyanmarFontUtil.getLocalizedString(fragment.requireContext(), R.string.error_required_internet_connection);
      // If the localized text comes back null, neither the retry state nor the Snackbar is shown.
      if (text != null) {
        fragment.showLoading();
        Snackbar.make(fragment.requireView(), text, Snackbar.LENGTH_LONG).show();
      }
    } else {
      fragment.messageView.setVisibility(View.GONE);
      fragment.downloadButton.setText(R.string.action_data_download);
      // The button is disabled as well as hidden, so a tap cannot start a second download while
      // one runs.
      fragment.downloadButton.setEnabled(false);
      fragment.downloadButton.setVisibility(View.GONE);
      fragment.percentageView.setVisibility(View.VISIBLE);
      fragment.percentageView.setText(MyanmarFontUtil.getLocalizedString(fragment.requireContext(), R.string.msg_loading));
      fragment.progressBar.setVisibility(View.VISIBLE);
      fragment.secondaryMessageView.setText(
          MyanmarFontUtil.getLocalizedString(fragment.requireContext(), R.string.msg_download_take_a_few_second));
      fragment.secondaryMessageView.setVisibility(View.VISIBLE);

      // This is called last, after the progress views are visible, so the later showPercentage and
      // showMessage calls update a screen that already shows progress.
      fragment.startDownload();
    }
  }
}
