/*
 * Stand-in for the Mobile Ads SDK's banner view: an empty view; no ad is ever loaded into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK's loadAd requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
