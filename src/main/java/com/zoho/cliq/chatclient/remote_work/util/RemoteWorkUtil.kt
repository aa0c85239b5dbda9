/*
 * Formats a duration in seconds as hh:mm:ss, and snaps the time left before an expiry up to a
 * 15-minute step within the transient limits from RemoteWorkConstants.
 */
package com.zoho.cliq.chatclient.remote_work.util

object RemoteWorkUtil {

    private fun getTwoDigitNumber(number: Int, trail: String = ":"): String {
        return if (number == 0) "00$trail"
        else if (number < 10) "0$number$trail"
        else "$number$trail"
    }

    /**
     * Duration is in seconds. For example, 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5,
     * so the result is 01:02:05. Hours are not capped, so 360000 prints 100:00:00.
     */
    fun getDurationAsString(duration: Long): String {
        val hours = getTwoDigitNumber((duration.toDouble() / 3600).toInt())
        val minutes = getTwoDigitNumber((duration.toDouble() / 60 % 60).toInt())
        val seconds = getTwoDigitNumber((duration % 60).toInt(), "")
        return "$hours$minutes$seconds"
    }

    fun getNearestDurationForExpiryTime(currentTime: Long, expiryTimeInMillis: Long): Int {
        // The millisecond gap is cut to whole seconds. For example, 1,200,000 ms left gives 1200,
        // which is rounded up to 1800.
        val expiryTimeInSecs = ((expiryTimeInMillis - currentTime) / 1000).toInt()
        val lowValue = RemoteWorkConstants.DEFAULT_TRANSIENT_DURATION_TIMEOUT
        val maxValue = RemoteWorkConstants.MAX_TRANSIENT_DURATION_TIMEOUT
        return getNearestToCutOff(expiryTimeInSecs, lowValue, maxValue)
    }

    // Rounds the number up to the next multiple when it lies between multiple and maxLimit, otherwise returns multiple
    fun getNearestToCutOff(number: Int, multiple: Int, maxLimit: Int): Int {
        // Values below multiple or above maxLimit fall back to multiple, so 600 and 4000 both
        // yield 900.
        return if (multiple <= number && number <= maxLimit) {
            if (number % multiple == 0) number
            else (number / multiple) * multiple + multiple
        } else multiple
    }
}
