/*
 * Sets the activity's banner ad view visible or gone once a remote config task finishes, based on
 * the boolean flag show_ads_banner read from the activity's remote config.
 */
package app.ads;

import android.view.View;

import com.fenlatec.saykyan.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AdsConfigListener implements OnCompleteListener<Boolean> {

    public final MainActivity activity;

    public AdsConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // A failed task changes nothing, so the banner keeps whatever visibility it already had.
        if (task.isSuccessful()) {
            Boolean show = task.getResult();
            if (activity.remoteConfig.getBoolean("show_ads_banner")) {
                activity.mAdView.setVisibility(View.VISIBLE);
            } else {
                activity.mAdView.setVisibility(View.GONE);
            }
        }
    }
}
