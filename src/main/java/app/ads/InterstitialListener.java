package app.ads;

import com.fenlatec.saykyan.MainActivity;

import g.d.b.b.a.j_2;

public final class InterstitialListener extends j_2 {

    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Every callback clears the cached ad, so a spent ad is never reused.
     */
    @Override
    public void c() {
        activity.interstitialAd = null;
    }

    @Override
    public void b(g.d.b.b.a.a error) {
        activity.interstitialAd = null;
    }

    @Override
    public void a() {
        activity.interstitialAd = null;
        // Loads a new ad after this one is cleared, so one stays ready.
        activity.loadInterstitialAd();
    }
}
