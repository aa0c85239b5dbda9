/*
 * Draws a small ghost-style button in the error colour with the shared dismiss label and 4dp
 * padding; clicking it calls dismissMuteSnackBar on the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.components.GhostButton
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

/**
 * Takes the view model at construction, so callers can invoke the button as a no-argument
 * composable.
 */
class MuteDismissButton(
    private val addAsDeviceViewmodel: AddAsDeviceViewModel
) {
    @Composable
    operator fun invoke() {
        // "Dismiss" button
        GhostButton(
            modifier = Modifier,
            contentColor = lightError,
            text = stringResource(R.string.meeting_dismiss_text),
            onClickAction = addAsDeviceViewmodel::dismissMuteSnackBar,
            paddingValues = PaddingValues(4.dp)
        )
    }
}
