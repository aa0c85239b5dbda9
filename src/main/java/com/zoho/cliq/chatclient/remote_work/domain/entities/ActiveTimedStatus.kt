/*
 * Holds a timed status code and message with its remaining duration, which CalendarUtility formats
 * as display text.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import android.content.Context
import com.zoho.cliq.chatclient.utils.CalendarUtility

data class ActiveTimedStatus(
    val statusCode: Int,
    val message: String,
    val durationLeft: Long = 0L
) {
    fun getDurationLeftText(context: Context) : String {
        return CalendarUtility.getDurationLeftText(context, durationLeft, true)
    }
}
