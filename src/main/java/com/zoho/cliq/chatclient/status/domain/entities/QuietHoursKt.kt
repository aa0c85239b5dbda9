/*
 * Defines day-length limits in seconds and formats hour and minute numbers as zero-padded "HH:mm"
 * text.
 */
@file:JvmName("QuietHoursKt")

package com.zoho.cliq.chatclient.status.domain.entities

import androidx.annotation.IntRange

/*
* 82800 seconds = 23hrs
* 86400 seconds = 24 hrs
* */

const val TWENTY_FOUR_HOURS = 86_400L

const val TWENTY_THREE_HOURS = 82_800L

const val MAX_DND_HOURS_LIMIT = TWENTY_THREE_HOURS


fun getTime(
    @IntRange(from = 0,to=23) hours:Int,
    @IntRange(from = 0,to=59) minutes:Int,
):String{

    fun getHours():String{
        return if (hours < 10) "0${hours}" else hours.toString()
    }

    fun getMinutes():String{
        return if (minutes < 10) "0${minutes}" else minutes.toString()
    }

    // For 7 and 5 this returns "07:05"; values of 10 or more are used as they are.
    return "${getHours()}:${getMinutes()}"
}
