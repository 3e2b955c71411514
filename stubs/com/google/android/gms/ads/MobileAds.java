// Stand-in: the ad service is not rebuilt; no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
