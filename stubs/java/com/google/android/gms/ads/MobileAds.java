// Stand-in for the ads SDK (not served here): it serves no ad, every load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Starts nothing, unlike the SDK, which begins its setup here.
     */
    public static void initialize(Context context) {
    }
}
