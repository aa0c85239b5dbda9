package com.zoho.cliq.chatclient.status.domain.entities

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.cliq.chatclient.utils.CalendarUtility

//------------------------------
//WHAT :
//------------------------------
//TimedStatusDuration holds duration information for timed status options
//providing the duration left and a formatted display text

@StabilityInferred(parameters = 0)
data class TimedStatusDuration(
    val durationLeft: Long = 0L,
){
    /**
     * Delegates to CalendarUtility with durationLeft unchanged, so units and wording come from
     * there; the default 0L is passed on too.
     */
    fun getDurationLeftText(context:Context,includeBrackets:Boolean): String {
        return CalendarUtility.getDurationLeftText(context, durationLeft,includeBrackets)
    }
}
