package com.zoho.vtouch.calendar.utils;

import android.content.Context;

/**
 * Conversions between pixels and density-independent pixels for the screen of a context.
 */
public final class MeasureUtils {

    private MeasureUtils() {
    }

    public static float pixelsToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
