/*
 * Draws one lazy-list item that shows the check-in timer and a check-in/out button, reading all of
 * its state from the activity's view model. A Column stacks a Box, a spacer and the button. The
 * Box overlays a wave animation with the running timer text. The wave's playback and the button
 * colour both follow the same checkInOutStatus, so they change together when the check state
 * flips. Clicks go to a RemoteCheckInClick built around the activity.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.remotework.ui.composables.RemoteCheckInOutButton
import com.zoho.chat.remotework.ui.composables.RoundWaveAnimationView
import com.zoho.chat.remotework.ui.composables.TimerRunningText
import com.zoho.chat.ui.composables.cliqColors
import java.util.Locale

class RemoteWorkItemContent(private val activity: RemoteWorkActivity) {

    @Composable
    operator fun invoke(lazyScope: LazyItemScope) = with(lazyScope) {

        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read once here and reused by the wave, the colour and the button, so all three
            // reflect the same status value.
            val checkInOutStatus = activity.remoteWorkViewModel.checkInOutStatus
            Box(contentAlignment = Alignment.Center) {
                val timerState = activity.remoteWorkViewModel.checkInTimer
                RoundWaveAnimationView(size = 270.dp, isPlaying = checkInOutStatus.value.isCheckedIn)
                // Capitalise the first letter of the localized "hours" label
                val hours = activity.getString(R.string.plural_hour_other).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                // The capitalised label is passed as durationFormat, alongside the duration text
                // from the view model's timer state.
                TimerRunningText(size = 210.dp, duration = timerState.value.durationText, durationFormat = hours)
            }
            Spacer(Modifier.height(26.dp))
            // Red while checked in and green otherwise; animateColorAsState fades between the two
            // on each change instead of jumping.
            val containerColor = animateColorAsState(
                if (checkInOutStatus.value.isCheckedIn) MaterialTheme.cliqColors.others.androidRed
                else MaterialTheme.cliqColors.others.greenA700
            )
            RemoteCheckInOutButton(
                checkInOutState = checkInOutStatus.value,
                contentColor = containerColor.value,
                onButtonClicked = RemoteCheckInClick(activity)
            )
        }
    }
}
