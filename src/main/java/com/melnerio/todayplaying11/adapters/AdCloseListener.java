package com.melnerio.todayplaying11.adapters;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for LiveMatchAdapter; load failure and the closing callback both lead to
 * openMatchDetail, so a tap always reaches the match.
 */
class AdCloseListener extends AdListener {
    final LiveMatchAdapter adapter;

    AdCloseListener(LiveMatchAdapter adapter) {
        this.adapter = adapter;
    }

    // Shows the interstitial when it is ready
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(adapter.interstitialAd.isLoaded()) {
            adapter.interstitialAd.show();
        }
    }

    /**
     * A failed ad load falls through to the match detail so the tap is never lost.
     */
    @Override
    public void onAdFailedToLoad(int errCode) {
        adapter.openMatchDetail();
    }

    // Opens the match detail
    @Override
    public void onAdClosed() {
        adapter.openMatchDetail();
    }
}
