/*
 * Holds DND preference keys and defaults, turns default quiet-day and quiet-hour entities into
 * JSON with the shared Gson instance, and does the time math for quick DND: the next-day 9:00
 * expiry and snapping a duration to a quick option.
 */
package com.zoho.cliq.chatclient.status.util

import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietDaysEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietHoursEntity

import java.util.Calendar

object DNDUtil {

    const val QUICK_DND_DETAILS_PREFERENCE = "quick_dnd_details_preference"


    const val SYNC_DND_SETTINGS = "sync_dnd_settings"
    const val DEFAULT_QUIET_HOURS = "06:00-09:00"


    const val DEFAULT_QUIET_DAYS = "1,7"

    /*
    * default quiet days and hours
    * */

    fun getDefaultQuietDaysEntity():String{
        return RetrofitBuilder.gson.toJson(QuietDaysEntity())
    }

    fun getDefaultQuietHoursEntity():String{
        return RetrofitBuilder.gson.toJson(QuietHoursEntity())
    }

    /**
     * Adds one day, then sets the clock to 9:00:00.000 in the device time zone; at 00:30 the
     * result is 9:00 the next day, about 32.5 hours later.
     */
    fun getNextDay9AMTimeStamp(currentUTCTimeStamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentUTCTimeStamp
        calendar.add(Calendar.DAY_OF_YEAR,1)
        calendar.set(Calendar.MILLISECOND,0)
        calendar.set(Calendar.SECOND,0)
        calendar.set(Calendar.MINUTE,0)
        calendar.set(Calendar.HOUR_OF_DAY,9)
        return calendar.timeInMillis
    }


    /*
    * rounds a duration lying just above a quick dnd option up to the next option
    * */
    fun getQuickDNDSelectionForDuration(duration : Long) : Long{
        var durationLong = duration
        // Durations are in seconds, and each window excludes its lower bound: 901 to 1800 becomes
        // 1800, 2701 to 3600 becomes 3600, 25201 to 28800 becomes 28800, and 900 or 1801 stays as
        // is.
        if (duration >= (FIFTEEN_MINUTES + 1) && duration < (THIRTY_MINUTES + 1)) {
            durationLong = THIRTY_MINUTES
        } else if (duration >= (FORTY_FIVE_MINUTES + 1) && duration < (SIXTY_MINUTES + 1)) {
            durationLong = SIXTY_MINUTES
        } else if (duration >= (SEVEN_HOURS + 1) && duration < (EIGHT_HOURS + 1)) {
            durationLong = EIGHT_HOURS
        }

        return durationLong
    }
}
