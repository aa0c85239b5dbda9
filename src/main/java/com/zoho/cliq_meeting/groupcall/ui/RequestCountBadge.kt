/*
 * Draws a raised-hand icon in a box that fills its parent, with the view model's request count
 * laid over it as a small rounded pill in the top-end corner. The count is read from
 * viewModel.requestCount while composing. Nothing here hides the badge when the count is zero.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FrontHand
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.groupcall.ui.theme.labelSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Composable to show badge in request list icon
 */
@Composable
private fun RequestCountBadge(viewModel: ParticipantsListUIViewModel) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Icon(
            imageVector = Icons.Rounded.FrontHand,
            contentDescription = "request list",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = lightOnPrimary
        )
        // Modifier order matters: the first 4dp padding sets the pill in from the corner, then the
        // background is drawn, then the 4.5dp side padding sits inside the coloured shape so the
        // digits keep clear of its edges.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.TopEnd)
                .background(color = lightError, shape = RoundedCornerShape(24.dp))
                .padding(start = 4.5.dp, end = 4.5.dp),
            contentAlignment = Alignment.Center
        ) {
            // The count is shown with plain toString, so 12 renders as "12", with no cap or
            // abbreviation.
            Text(
                text = viewModel.requestCount.value.toString(),
                color = lightOnPrimary,
                style = labelSmall,
            )
        }
    }
}
