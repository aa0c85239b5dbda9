/*
 * Draws the content of an add-participants menu entry as a person-add icon, a 12dp gap and a
 * single-line label. Invoking the object emits these into the caller's row from a composable
 * context.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge

internal class OneToOneAddParticipantItem(
    private val addParticipantIconColor: Color,
    private val addParticipantTextColor: Color
)  {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The icon and label colours are supplied separately, so the caller can tint each one
        // differently.
        Icon(
            imageVector = Icons.Rounded.PersonAdd,
            contentDescription = "person_add_icon",
            tint = addParticipantIconColor,
            )
        Spacer(modifier = Modifier.width(12.dp))
        // Unlike the group entries, this label has no subtext line beneath it.
        Text("Add participants", color = addParticipantTextColor, style = labelLarge)
    }

}
