/*
 * Formats byte counts as readable sizes and timestamps as clock times.
 */
package com.zoho.cliq.chatclient.ktx

import android.text.format.DateFormat
import com.zoho.cliq.chatclient.CliqSdk
import java.text.SimpleDateFormat
import java.util.Locale

fun Long.toFormattedFileSize(): String {
        if (this < 1024) return "$this B"
        // z is the highest set bit divided by 10 and picks the unit: 1536 has bit 10 highest, so z
        // is 1 and the result is "1.5 KB".
        val z = (63 - java.lang.Long.numberOfLeadingZeros(this)) / 10
        return String.format("%.1f %sB", this.toDouble() / (1L shl z * 10), " KMGTPE"[z])
    }


    /**
     * Follows the device's 24-hour setting, and 12-hour output is upper-cased.
     */
    fun Long.toFormattedTime() =  if (DateFormat.is24HourFormat(CliqSdk.getAppContext())) SimpleDateFormat("HH:mm").format(
        this
    ) else SimpleDateFormat("h:mm a").format(this).uppercase(Locale.ROOT)
