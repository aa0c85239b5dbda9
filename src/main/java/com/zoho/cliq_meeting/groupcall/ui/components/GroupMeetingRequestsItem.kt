/*
 * Draws the content of a Requests menu entry. It shows a hand icon, a 12dp gap, and then a column
 * with the fixed "Requests" title above a subtext given at construction. Invoking the object emits
 * these composables into the caller's row, so it must be called from a composable context.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CleanHands
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal class GroupMeetingRequestsItem(
    private val requestsSubText: String
) {
    /**
     * The icon and column sit side by side only because the caller's row lays them out this way.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(
            imageVector = Icons.Rounded.CleanHands,
            contentDescription = "requests_icon",
            tint = dropDownIconTint,
        )
        // Horizontal gap that separates the icon from the text column.
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                "Requests",
                color = lightOnPrimary,
                style = labelLarge
            )
            // A small vertical gap keeps the title and subtext from touching.
            Spacer(modifier = Modifier.height(2.dp))
            // The secondary line shows the caller's text in the same muted tint as the icon.
            Text(requestsSubText, color = dropDownIconTint, style = bodySmall)
        }
    }
}
