package app.ads;

import android.view.View;

import com.fenlatec.saykyan.MainActivity;

import g.d.b.b.i.c_2;
import g.d.b.b.i.h_2;

import i.o.b.d_2;

public final class AdsConfigListener<TResult> implements c_2<Boolean> {

    public final MainActivity activity;

    public AdsConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h_2<Boolean> task) {
        d_2.e(task, "task");
        // Does nothing if the task did not succeed.
        if (task.n()) {
            Boolean show = task.j();
            // Banner visibility comes from the show_ads_banner config key, not from the task
            // result.
            if (activity.remoteConfig.a("show_ads_banner")) {
                activity.mAdView.setVisibility(View.VISIBLE);
            } else {
                activity.mAdView.setVisibility(View.GONE);
            }
        }
    }
}
