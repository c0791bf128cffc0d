/*
 * Full-screen callback for interstitial ads that drops the activity's reference to the current ad
 * when it is shown, fails to show or is dismissed, and requests a new ad after a dismissal.
 */
package app.ads;

import com.fenlatec.saykyan.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialListener extends FullScreenContentCallback {

    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is spent, so its reference is cleared before a replacement is requested.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }
}
