/*
 * Ad listener for MatchListAdapter that carries the scoreboard Intent built at tap time. It shows
 * the interstitial once loaded. A failed load and a closed ad both start that Intent through the
 * adapter's context.
 */
package com.melnerio.todayplaying11.adapters;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdIntentListener extends AdListener {
    final Intent intent;
    final MatchListAdapter adapter;

    AdIntentListener(MatchListAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    // Shows the interstitial when it is ready
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(adapter.interstitialAd.isLoaded()) {
            adapter.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errCode) {
        adapter.context.startActivity(intent);
    }

    // Opens the scoreboard
    @Override
    public void onAdClosed() {
        adapter.context.startActivity(intent);
    }
}
