/*
 * Holds a mutable quiet-hours toggle with start and end times, checks the span against a limit,
 * and renders the times as a "start-end" string.
 */
package com.zoho.cliq.chatclient.status.domain.entities

data class DNDQuietHoursDetails(
    var isQuietHoursEnabled: Boolean = false,
    val quietHoursStart: QuietHours.StartTime = QuietHours.StartTime(),
    val quietHoursEnd: QuietHours.EndTime = QuietHours.EndTime()
)  {
    // Quiet hours may span at most 23 hours; a start after the end wraps past midnight.
    fun isSelectionWithinLimit(): Boolean {
        val durationStart = quietHoursStart.durationInSeconds;
        val durationEnd = quietHoursEnd.durationInSeconds;
        // A start equal to the end is rejected outright.
        if(durationStart == durationEnd) {
            return false;
        }
        return if(durationStart > durationEnd) {
            // Wrapped case, e.g. start 22:00 (79200) and end 06:00 (21600) give 86400 - 79200 +
            // 21600 = 28800, which passes.
            86400L - durationStart + durationEnd <= 82800L
        } else {
            durationEnd - durationStart <= 82800L
        }
    }

    /**
     * The gated form below yields this string only while the toggle is on.
     */
    val quietHours get() = "${quietHoursStart.time}-${quietHoursEnd.time}"
    val quietHoursIfEnabled get() = if (isQuietHoursEnabled) "$quietHours" else ""
}
