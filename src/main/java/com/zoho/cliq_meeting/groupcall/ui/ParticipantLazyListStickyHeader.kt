/*
 * Draws the sticky header for one group of the participant list. The group's map key chooses the
 * localized title. The mute-all, ring-all and stop-ringing flags, their loading flags, the three
 * actions, the role and the search flag are passed unchanged to ParticipantListHeaders, and the
 * group's participant list itself is not read here.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role

internal class ParticipantLazyListStickyHeader(
    private val participantData: Map.Entry<String, List<MeetingParticipant>>,
    private val muteAllState: MutableState<Boolean>,
    private val isRingingAll: MutableState<Boolean>,
    private val isRingingAllLoading: MutableState<Boolean>,
    private val isStopRingingAllLoading: MutableState<Boolean>,
    private val muteButtonLoading: MutableState<Boolean>,
    private val muteAllAction: () -> Unit,
    private val ringAllAction: () -> Unit,
    private val cancelRingAllAction: () -> Unit,
    private val currentUserRole: MutableState<Role?>,
    private val searchOpen: MutableState<Boolean>
) : ComposableFunctionBridge.Of1(), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Keys are matched exactly and case-sensitively: "member", "host", "co_host" and
        // "audience" each get their own title. Any other key, including a misspelt one, falls to
        // the yet-to-join title, so a new group key appears under that heading unless a branch is
        // added for it. The titles come from stringResource during composition and follow the
        // current configuration.
        ParticipantListHeaders(
            when (participantData.key) {
                "member" -> stringResource(R.string.meeting_participants_text)
                "host" -> stringResource(R.string.meeting_host_text)
                "co_host" -> stringResource(R.string.meeting_cohost_text)
                "audience" -> stringResource(R.string.meeting_silent_participants_text)
                else -> stringResource(R.string.meeting_yet_to_join_users_text)
            },
            muteAllState,
            isRingingAll,
            isRingingAllLoading,
            isStopRingingAllLoading,
            muteButtonLoading,
            muteAllAction,
            ringAllAction,
            cancelRingAllAction,
            currentUserRole,
            searchOpen
        )
    }
}
