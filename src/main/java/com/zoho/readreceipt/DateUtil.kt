package com.zoho.readreceipt

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * Read time texts of the read receipt list.
 */
object DateUtil {

    /**
     * Time of day for today ("10:45 AM"), "Yesterday, 10:45 AM", the date and time within the
     * year ("12 Mar, 10:45 AM") and with the year otherwise.
     */
    @JvmStatic
    fun getDateTimeText(context: Context, time: Long): String {
        val timeText = DateFormat.getTimeFormat(context).format(Date(time))
        if (DateUtils.isToday(time)) return timeText
        if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString() + ", " + timeText
        }
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or if (sameYear) DateUtils.FORMAT_NO_YEAR else DateUtils.FORMAT_SHOW_YEAR
        return DateUtils.formatDateTime(context, time, flags) + ", " + timeText
    }
}
