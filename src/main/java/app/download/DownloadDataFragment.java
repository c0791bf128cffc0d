package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.shared.util.FragmentSetup;
import app.util.font.MyanmarFontUtil;

import com.fenlatec.saykyan.R;

/**
 * Base fragment for a data download screen.
 */
public abstract class DownloadDataFragment extends Fragment {
  public ImageView noDataImage;
  public Button finishButton;
  public Button downloadButton;
  public TextView messageView;
  public TextView percentageView;
  public ProgressBar progressBar;
  public TextView secondaryMessageView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Setup runs with the hosting activity while the fragment is being created.
    FragmentSetup.setup(requireActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is not attached here; the fragment manager attaches it to the container.
    return inflater.inflate(R.layout.fragment_download_data, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The view fields stay null until this runs, so the helper methods below must only be called
    // after the view exists.
    this.noDataImage = (ImageView) view.findViewById(R.id.img_no_data);
    this.messageView = (TextView) view.findViewById(R.id.tv_download_message);
    this.secondaryMessageView = (TextView) view.findViewById(R.id.tv_download_message_secondary);
    this.downloadButton = (Button) view.findViewById(R.id.btn_download_data);
    this.finishButton = (Button) view.findViewById(R.id.btn_finish);
    this.percentageView = (TextView) view.findViewById(R.id.tv_percentage);
    this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

    // The download button doubles as the retry button; both listeners keep a reference back to
    // this fragment.
    this.downloadButton.setOnClickListener(new RetryClickListener(this));
    this.finishButton.setOnClickListener(new BackClickListener(this));
  }

  /**
   * Start downloading data.
   */
  public abstract void startDownload();

  /**
   * Restores the message and the enabled download button and hides the percentage and progress
   * views, so the user can try again.
   */
  public final void showLoading() {
    messageView.setVisibility(View.VISIBLE);
    downloadButton.setEnabled(true);
    downloadButton.setVisibility(View.VISIBLE);
    percentageView.setVisibility(View.GONE);
    // Resets the percentage text so that a stale value is not shown on the next attempt.
    percentageView.setText(MyanmarFontUtil.getLocalizedString(requireContext(), R.string.msg_loading));
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Update download progress percentage to users.
   *
   * @param percentage Percentage of downloaded data.
   */
  public void showPercentage(int percentage) {
    // Formats the number into the percentage resource string, for example 42 inserted into its
    // placeholder.
    String percent = getString(R.string.msg_percentage, percentage);
    percentageView.setText(percent);
  }

  /**
   * Shows a message in the message view together with the finish button; the percentage,
   * progress, download and secondary message views are hidden.
   *
   * @param messageResId ID of the message resource.
   */
  public void showMessage(int messageResId) {
    // Unlike the other helpers, this resolves the string without localization and then passes it
    // through localizeText.
    String message = getResources().getString(messageResId);
    percentageView.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    downloadButton.setVisibility(View.GONE);
    finishButton.setVisibility(View.VISIBLE);
    messageView.setVisibility(View.VISIBLE);
    secondaryMessageView.setVisibility(View.GONE);
    messageView.setText(MyanmarFontUtil.localizeText(message));
  }
}
