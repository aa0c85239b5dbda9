/*
 * Draws a rounded chip with a group icon and the participant count from the view model. A tap
 * navigates to the participant list route. The count is read from participantsCount state during
 * composition, so a change to that state recomposes the chip with the new number.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Group
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

// Participant count chip; tapping it opens the participant list screen.
private class ParticipantCountBadge(
    private val navController: NavHostController,
    private val viewModel: ActiveSpeakerViewModel
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Order matters: the 16dp top padding comes before clickable, so the gap above the chip
        // does not react to taps. Clickable, background and border then share one bounds. The last
        // 8dp padding insets the icon and text inside the border. Only the top-end and bottom-end
        // corners are rounded, so the start edge stays square.
        val modifier = Modifier
            .padding(top = 16.dp)
            .clickable { navController.navigate(GroupCallScreens.ParticipantListScreen.route) }
            .background(
                darkSurfacePlus3,
                RoundedCornerShape(topEnd = 24.dp, bottomEnd = 24.dp)
            )
            .border(1.dp, darkSurfaceVariant, RoundedCornerShape(topEnd = 24.dp, bottomEnd = 24.dp))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
        val model = viewModel
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Rounded.Group,
                "participants icon",
                Modifier.size(16.dp),
                lightOnPrimary
            )
            // A 4dp gap between the 16dp icon and the count text.
            Spacer(Modifier.width(4.dp))
            // An int state shown as plain digits, for example 5 renders as "5" with no formatting
            // or cap.
            val intValue = model.participantsCount.value
            Text(
                intValue.toString(),
                color = lightOnPrimary,
                fontSize = 12.sp,
                letterSpacing = 0.4.sp
            )
        }
    }
}
