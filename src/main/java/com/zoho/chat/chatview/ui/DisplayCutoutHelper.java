/*
 * Lets window content extend into display cutouts on the short screen edges; the field needs API
 * level 28.
 */
package com.zoho.chat.chatview.ui;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void setShortEdgeCutout(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
