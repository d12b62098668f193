// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is reached.
package com.google.android.gms.ads;

/** A banner size; the stand-in's banners are empty whatever their size. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
