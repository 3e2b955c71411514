// Stand-in: the ad service is not rebuilt; no ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Builder has no options here, unlike the real one; build only returns an empty request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
