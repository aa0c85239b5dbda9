/*
 * Renders one participant row of a grouped lazy list. The Int index picks a participant from the
 * entry's list, and that participant is drawn by ParticipantCard inside a Column with the
 * darkSurfacePlus1 background. Before drawing, the participant is handed to
 * changeClickParticipantData, so the caller receives each participant as its row composes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1

internal class ParticipantLazyListItem(
    private val participantData: Map.Entry<String, List<MeetingParticipant>>,
    private val changeClickParticipantData: (MeetingParticipant) -> Unit,
    private val ringUserOrCancel: (Boolean, String) -> Unit,
    private val userClickAction: (MeetingParticipant) -> Unit,
    private val currentUserRole: MutableState<Role?>
) : ComposableFunctionBridge.Of2(), @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The list lookup is also the remember key, so the stored value is replaced whenever a
        // different participant sits at index p2. For example, p2 = 2 on a three-item list gives
        // the third participant, while an index outside the list throws.
        val user = remember(participantData.value[p2]) { participantData.value[p2] }
        // Runs on every composition of this row, not on a click, so it can be called many times
        // for the same participant.
        changeClickParticipantData(user)
        Column(
            modifier = Modifier.background(darkSurfacePlus1), verticalArrangement = Arrangement.Top
        ) {
            ParticipantCard(
                user,
                ringUserOrCancel,
                userClickAction,
                currentUserRole
            )
        }
    }
}
