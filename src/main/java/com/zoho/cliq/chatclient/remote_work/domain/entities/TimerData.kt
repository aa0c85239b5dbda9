/*
 * Holds a timer duration and its text form, computed once at construction.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import com.zoho.cliq.chatclient.remote_work.util.RemoteWorkUtil

data class TimerData(
    val duration : Long = 0L
) {
    val durationText = RemoteWorkUtil.getDurationAsString(duration)
}
