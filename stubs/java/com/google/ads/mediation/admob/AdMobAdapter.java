// Stand-in for Google Mobile Ads (an ad service, not served here): names the network whose
// extras (such as "npa") an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
