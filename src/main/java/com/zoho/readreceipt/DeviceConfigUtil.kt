package com.zoho.readreceipt

import android.content.res.Resources
import android.graphics.Typeface
import android.widget.TextView

/**
 * Device helpers of the read receipt screens.
 */
object DeviceConfigUtil {

    /** Pixels for the dp value on this device (truncated). */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Uses the typeface unless the user chose the device font in the host app. */
    @JvmStatic
    fun setFont(userZuid: String, textView: TextView, typeface: Typeface?) {
        if (typeface != null && !ReadReceiptManager.rrBridge.isDeviceFont(userZuid)) {
            textView.typeface = typeface
        }
    }
}
