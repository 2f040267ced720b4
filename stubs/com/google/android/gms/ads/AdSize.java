// Stand-in for the Google Mobile Ads SDK, which needs Play services.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width in dp; the height about 15% of the screen's in dp, never under 50. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unlike the SDK, which caps this height at 90 dp, nothing bounds it from above.
        return new AdSize(width, Math.max(50, Math.round(metrics.heightPixels / metrics.density * 0.15f)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
