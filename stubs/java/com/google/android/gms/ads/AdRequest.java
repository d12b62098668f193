// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is reached.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; no network ever receives it. */
public class AdRequest {
    /** The load fails because no ad network can be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        /**
         * Extras are dropped here, while the library sends them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
