/*
 * Holds one quiet-hours boundary as "HH:mm" text and derives hours, minutes, a 12-hour display
 * string and seconds since midnight from it.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import androidx.compose.runtime.internal.StabilityInferred

import java.text.SimpleDateFormat

@StabilityInferred(parameters = 0)
sealed class QuietHours(time:String){

    class StartTime(time:String = "06:00"):QuietHours(time)

    class EndTime(time:String = "09:00"):QuietHours(time)

    var time = time

    /**
     * Split from the constructor text once, so reassigning time later leaves hours and minutes
     * unchanged.
     */
    val hoursIn24Format = time.split(":")[0]

    private val minutesText = time.split(":")[1]

    fun getHours():Int{
        return hoursIn24Format.toInt()
    }

    fun getMinutes():Int{
        return minutesText.toInt()
    }

    fun getTimeIn12HrsFormat():String{
        val textInAM_PMFormat = SimpleDateFormat("HH:mm").parse(time)!!
        return SimpleDateFormat("hh:mm a").format(textInAM_PMFormat)
    }

    /**
     * For "09:30": 30*60 + 9*3600 = 34200.
     */
    val durationInSeconds : Long
        get() = (getMinutes()*60L) + (getHours()*60*60L)
}
