package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zoho.chat.adapter.SpacerHelpers
import com.zoho.chat.zohocalls.ModifierHelpers
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

/**
 * Row body with an icon beside a two-line column: a heading, then the participant count. It reads
 * viewmodel state, so the row recomposes on every count change.
 */
class ParticipantsCountRowContent(private val activeSpeakersViewModel: ActiveSpeakerViewModel) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(dropdownMenuScope: RowScope) {
        Icon(
            imageVector = Icons.Rounded.Forum,
            contentDescription = "participants_icon",
            modifier = ModifierHelpers.sizedAlphaModifier(20, Modifier, 0.6f),
            tint = darkOnSurfaceVariant
        )
        // The helper receives the current composer explicitly, along with a width of 12.
        SpacerHelpers.spacerWidth(12, Modifier, currentComposer, 6)
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(id = R.string.meeting_participants_text),
                color = lightOnPrimary,
                style = bodyMedium
            )
            SpacerHelpers.spacerHeight(2, Modifier, currentComposer, 6)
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
