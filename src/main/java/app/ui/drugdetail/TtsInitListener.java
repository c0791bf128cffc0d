/*
 * Reports the result of TextToSpeech initialisation to the fragment. ttsReady becomes true only
 * when onInit reports SUCCESS.
 */
package app.ui.drugdetail;

import android.speech.tts.TextToSpeech;

import com.fenlatec.saykyan.ui.drugdetail.DrugDetailFragment;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final DrugDetailFragment fragment;

  public TtsInitListener(DrugDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onInit(int status) {
    this.fragment.ttsReady = status == TextToSpeech.SUCCESS;
  }
}
