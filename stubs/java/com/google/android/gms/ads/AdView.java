// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner ad view that stays empty and takes no room. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
