/*
 * Builds a ticking meeting clock for a flow. It reads the starting offset once, then formats and
 * emits it every second until the collecting coroutine is cancelled.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.serverTime
import com.zoho.cliq_meeting.CliqMeeting
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

// Emits the elapsed time since startTime as [HH:]MM:SS once per second
private suspend fun FlowCollector<String>.emitElapsedTime(startTime: Long) {
        // Server time comes from the meeting observer when one exists, otherwise from the device
        // clock; it is read only once.
        var elapsedTime = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()) - startTime
        while (coroutineContext.isActive) {
            val formattedTime = buildString {
                val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
                // Hours appear only when nonzero, so the text goes from 59:59 to 01:00:00.
                if (hours != 0L) {
                    append(String.format("%02d:", hours))
                }
                // Minutes and seconds are taken after removing whole hours and minutes: 3,725,000
                // ms gives 1 h, 62-60=2 min and 3725-3720=5 s, so the text is 01:02:05.
                append(
                    String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(elapsedTime)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(elapsedTime) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(elapsedTime)
                        )
                    )
                )
            }
            emit(formattedTime)
            // The count moves forward exactly one second per loop, however long emit and delay
            // take.
            elapsedTime += 1000
            delay(1000)
        }
    }
