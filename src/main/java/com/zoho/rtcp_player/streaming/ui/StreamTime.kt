/*
 * Wraps a millisecond count as an inline value type, with no boxing, and renders it as a
 * zero-padded clock string.
 */
package com.zoho.rtcp_player.streaming.ui

import java.util.concurrent.TimeUnit

@JvmInline
value class StreamTime(val timeMillis: Long){
    // Formats as HH:MM:SS, or MM:SS when under an hour
    override fun toString(): String {
        var streamTimeString = ""

        val hours = TimeUnit.MILLISECONDS.toHours(timeMillis)
        if (hours != 0L){
            streamTimeString += String.format("%02d:", hours)
        }

        // Whole hours are subtracted so minutes stay 0–59. For example, 3,725,000 ms gives hours
        // 1, minutes 62−60=2 and seconds 5, which prints as 01:02:05.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis))
        streamTimeString += String.format("%02d:%02d", minutes, seconds)

        return streamTimeString
    }
}
