/*
 * Row content for an add-participants entry: a rounded person-add icon, a 12dp gap and a localized
 * label, placed side by side in that order.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zoho.chat.zohocalls.*
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium

internal object AddParticipantsMenuItemContent {
    /**
     * The RowScope receiver means this lambda runs inside a row-scoped slot, which lays the three
     * children out horizontally. The icon's modifier comes from sizedAlphaModifier called with
     * 20f, the base Modifier and 0.6f. The label is read through stringResource, so it follows the
     * device locale.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Rounded.PersonAdd, contentDescription = "Add Participants Icon", modifier = sizedAlphaModifier(20f, Modifier, 0.6f), tint = darkOnSurfaceVariant)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = stringResource(R.string.meeting_add_participants_text), color = lightOnPrimary, style = bodyMedium)
    }
}
