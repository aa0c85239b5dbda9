/*
 * A third dismiss-button variant, with the same ghost styling, error colour, label and 4dp
 * padding, but wired to the view model's dismissUnMuteRestrctSnackBar.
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

class UnMuteRestrictDismissButton(
    private val addAsDeviceViewmodel: AddAsDeviceViewModel
) {
    /**
     * Must run inside a composable context, since it reads a string resource and emits GhostButton
     * into the current composition.
     */
    @Composable
    operator fun invoke() {
        // "Dismiss" button
        GhostButton(
            modifier = Modifier,
            contentColor = lightError,
            text = stringResource(R.string.meeting_dismiss_text),
            onClickAction = addAsDeviceViewmodel::dismissUnMuteRestrctSnackBar,
            paddingValues = PaddingValues(4.dp)
        )
    }
}
