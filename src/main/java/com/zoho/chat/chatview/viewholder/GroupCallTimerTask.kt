/*
 * Timer task that keeps the live call duration on the card current. run is called on the Timer's
 * background thread, so it moves to the activity's UI thread before it writes the holder's timer
 * text.
 */
package com.zoho.chat.chatview.viewholder

import androidx.appcompat.app.AppCompatActivity
import java.util.TimerTask
import java.util.concurrent.TimeUnit

internal class GroupCallTimerTask (
    private val activity: AppCompatActivity,
    private val startTime: Long,
    private val holder: GroupCallViewHolder
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread { updateElapsedTime(startTime, holder) }
    }

    companion object {
        private fun updateElapsedTime(startTime: Long, holder: GroupCallViewHolder) {
            // Example: elapsed 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 -
            // 3720 = 5, shown as "01:02:05". Under an hour the hours part is left out, as in
            // "02:05".
            val elapsed: Long = System.currentTimeMillis() - startTime
            val hours = TimeUnit.MILLISECONDS.toHours(elapsed)
            val hoursFormatted = if (hours != 0L) {
                String.format(
                    "%02d:",
                    hours
                )
            } else {
                ""
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsed))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
            val elapsedTimeFormatted = hoursFormatted +
                    String.format(
                        "%02d:%02d",
                        minutes,
                        seconds
                    )

            holder.groupCallTimer.text = elapsedTimeFormatted
        }
    }
}
