/*
 * Holds one weekday with its label resource and a mutable selection flag.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import androidx.annotation.StringRes
import com.zoho.cliq.chatclient.calendar.rrule.Weekday

data class WeekDayItem(
    val day:Weekday,
    @StringRes val dayTextResource:Int,
    var isSelected:Boolean = false
)
