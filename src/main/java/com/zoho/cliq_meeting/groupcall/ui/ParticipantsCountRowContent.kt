/*
 * Draws the content of a participants row: an icon, then a column with a title and a people-count
 * line. The count is read from ActiveSpeakerViewModel each time the content composes. Because the
 * content runs in a RowScope, its children are laid out left to right inside the caller's row.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.chat.zohocalls.sizedAlphaModifier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

/**
 * The view model is only read here, never written, so the row just reflects participantsCount.
 */
class ParticipantsCountRowContent(private val activeSpeakersViewModel: ActiveSpeakerViewModel) :
    ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(dropdownMenuScope: RowScope) {
        Icon(
            imageVector = Icons.Rounded.Forum,
            contentDescription = "participants_icon",
            modifier = sizedAlphaModifier(20f, Modifier, 0.6f),
            tint = darkOnSurfaceVariant
        )
        // This spacer sets the fixed 12dp horizontal gap between the icon and the text column.
        Spacer(modifier = Modifier.width(12.dp))
        // The title and the count are stacked from the top, with a 2dp gap between them.
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(id = R.string.meeting_participants_text),
                color = lightOnPrimary,
                style = bodyMedium
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The count is converted with toInt() and then to a String, then used as the format
            // argument of the people-count resource. toInt() drops any fractional part, so a value
            // of 4.0 would show as "4", not "4.0".
            Text(
                text = stringResource(
                    id = R.string.meeting_no_of_people_text,
                    activeSpeakersViewModel.participantsCount.value.toInt().toString()
                ),
                color = darkOnSurfaceVariant,
                style = bodySmall
            )
        }
    }
}
