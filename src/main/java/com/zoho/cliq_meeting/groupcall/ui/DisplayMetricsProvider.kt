/*
 * Supplies display metrics from Resources.getSystem(), so no Context is needed to read them.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Resources
import android.util.DisplayMetrics

internal object DisplayMetricsProvider : Function0<DisplayMetrics>{
    override fun invoke(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }
}
