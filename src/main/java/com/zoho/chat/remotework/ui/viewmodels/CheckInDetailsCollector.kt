/*
 * Each emitted check-in state is written into the view model, and the timer job stored on the view
 * model is replaced. A checked-in state starts a loop that keeps recomputing the elapsed time. A
 * checked-out state clears the timer.
 */
package com.zoho.chat.remotework.ui.viewmodels

import androidx.lifecycle.viewModelScope

import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.entities.TimerData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Collects check-in details: updates the view model and runs the
// once-a-second check-in timer while the user is checked in.
internal class CheckInDetailsCollector(
    private val model: RemoteWorkViewModel,
) : FlowCollector<RemoteCheckInOut> {

    override suspend fun emit(value: RemoteCheckInOut) = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            applyCheckInDetails(model, value)
        }
        model.locationNeededForCheckInOut = value.location

        // Cancelling first keeps a single loop alive; otherwise an older loop would keep writing
        // stale elapsed times.
        model.runTimerJob?.cancel()
        if (value.checkedInStatus) {
            // The loop lives in viewModelScope, so it outlives this emit call and ends only on
            // cancel or when the view model is cleared.
            model.runTimerJob = model.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    while (isActive) {
                        // Integer division truncates: a duration of 120 and a timestamp gap of
                        // 5999 give 125.
                        val elapsedTime = value.duration +
                            (ChatConstants.getServerTimeStamp(model.cliqUser) - value.checkedInTime) / 1000
                        withContext(Dispatchers.Main) {
                            updateElapsedTime(model, elapsedTime)
                        }
                        delay(1000L)
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // Resets the timer state to an empty TimerData when checked out.
                model._checkInTimer.value = TimerData()
            }
        }
    }
}
