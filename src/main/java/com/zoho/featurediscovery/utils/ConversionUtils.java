package com.zoho.featurediscovery.utils;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Unit and colour conversions for the feature discovery animations.
 */
public class ConversionUtils {

    /** Pixels for the dp value on this device, rounded to the nearest pixel. */
    public static int DpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The colour with its alpha set to opacity (0 transparent to 1 opaque), e.g. white at 0.1
     * gives 0x1AFFFFFF. Values outside 0..1 are clamped.
     */
    public static int opacityColor(int color, float opacity) {
        float clamped = Math.max(0f, Math.min(1f, opacity));
        int alpha = Math.round(clamped * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
