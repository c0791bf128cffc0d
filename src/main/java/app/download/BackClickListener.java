package app.download;

import android.view.View;

/**
 * Click listener for {@link DownloadDataFragment}'s finish button; navigates back.
 */
public final class BackClickListener implements View.OnClickListener {
  /**
   * Held so the click can reach the fragment's activity.
   */
  public final DownloadDataFragment fragment;

  /**
   * Create a click-listener using the given {@link DownloadDataFragment}.
   *
   * @param fragment The fragment whose activity is sent back.
   */
  public BackClickListener(DownloadDataFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void onClick(View view) {
    // Closes this screen through the hosting activity's back handling, the same as the system back
    // key.
    fragment.requireActivity().onBackPressed();
  }
}
