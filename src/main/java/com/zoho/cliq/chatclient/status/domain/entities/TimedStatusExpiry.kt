/*
 * Models the fixed lengths a timed status can run for, each stored in seconds, and turns them into
 * a localized label, milliseconds or a whole-minute count. The two top-level functions build the
 * pickable list and map a stored seconds value back to a subclass.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import android.content.Context
import com.zoho.cliq.chatclient.R

sealed class TimedStatusExpiry(val expiryDuration:Int){
    class FifteenMinutes:TimedStatusExpiry(15*60)
    class ThirtyMinutes:TimedStatusExpiry(30*60)
    class FortyFiveMinutes:TimedStatusExpiry(45*60)
    class SixtyMinutes:TimedStatusExpiry(60*60)
    class EightHours:TimedStatusExpiry(8*60*60)
    class OneDay:TimedStatusExpiry(24*60*60)

    fun getDurationText(context: Context):String{
        /**
         * Whole hours use the hour plural, except exactly 3600: 28800 gives 8 hours, while 3600
         * and 2700 give 60 and 45 minutes.
         */
        if(this.expiryDuration.div(60).div(60) > 0 && this.expiryDuration != 3600)
        {
            val hours = this.expiryDuration.div(60).div(60)
            return context.resources.getQuantityString(R.plurals.hour_shortened,hours,hours.toString())
        }
        else {
            val minutes = this.expiryDuration.div(60)
            return context.resources.getQuantityString(R.plurals.min,minutes,minutes.toString())
        }
    }

    fun getExpiryDurationInMillis():Long{
        // The Long literal widens the value before multiplying, so the product cannot overflow
        // Int.
        return expiryDuration * 1000L
    }

    fun getDurationAsWholeNumber(): Int{
        return this.expiryDuration.div(60)
    }
}


fun getAllAvailableTimeStatusExpiry():List<TimedStatusExpiry>{
    return listOf(TimedStatusExpiry.FifteenMinutes(),TimedStatusExpiry.ThirtyMinutes(),TimedStatusExpiry.FortyFiveMinutes(),TimedStatusExpiry.SixtyMinutes())
}

/**
 * Any value other than 900, 1800, 2700 or 3600 falls back to FifteenMinutes, including 28800 and
 * 86400.
 */
fun getTimedStatusExpiry(duration:Int):TimedStatusExpiry{
    return when(duration){
        15*60-> TimedStatusExpiry.FifteenMinutes()
        30*60-> TimedStatusExpiry.ThirtyMinutes()
        45*60-> TimedStatusExpiry.FortyFiveMinutes()
        60*60-> TimedStatusExpiry.SixtyMinutes()
        else-> TimedStatusExpiry.FifteenMinutes()
    }
}
