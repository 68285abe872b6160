// Stand-in for the ads SDK (not served here): it serves no ad, every load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, 50 dp high (no ad ever fills it). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Unlike the SDK, the height never varies by device.
        return new AdSize(width, 50);
    }
}
