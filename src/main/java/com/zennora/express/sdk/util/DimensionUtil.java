/*
 * Reads the screen size in pixels from the display metrics of the given context's resources.
 */
package com.zennora.express.sdk.util;

import android.content.Context;

public final class DimensionUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
