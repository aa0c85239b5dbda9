/*
 * Builds a lazy-list item showing a full-width spinner row only while the view model's
 * showListLoader is true and showPageLoader is false.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * The flags are read inside the returned lambda, so they are checked each time the item composes.
 */
internal fun AddCohostLoadingItem(
    startMeetingViewModel: StartMeetingViewModel
): @Composable LazyItemScope.() -> Unit = {
    if (startMeetingViewModel.showListLoader && !startMeetingViewModel.showPageLoader) {
        // A 48dp row with 12dp top and bottom padding leaves 24dp of height for the spinner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularInfiniteProgressBar(
                Modifier.fillMaxWidth(),
                lightOnPrimary,
                true
            )
        }
    }
}
