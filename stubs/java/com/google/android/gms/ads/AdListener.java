// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is reached.
package com.google.android.gms.ads;

/** Receives an ad's events; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
