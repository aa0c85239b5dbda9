/*
 * Renders the invite-and-stream card as one lazy-list item, but only for a host or co-host while
 * search is closed. The role, navigation controller, sheet and streaming callbacks and streaming
 * state holders are passed unchanged to InviteAndStreamCard, and the LazyItemScope receiver is not
 * used.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.domain.entities.Role

internal class ParticipantLazyListInviteSection(
    private val currentUserRole: MutableState<Role?>,
    private val searchOpen: MutableState<Boolean>,
    private val navController: NavHostController,
    private val openInviteSheet: () -> Unit,
    private val openStreamSheet: () -> Unit,
    private val startOrStopStreaming: () -> Unit,
    private val isLiveStreaming: MutableState<Boolean>,
    private val streamViewerCount: MutableState<Int>,
    private val isStreamingFeatureEnabled: MutableState<Boolean>
) : ComposableFunctionBridge.Of1(), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // A null role fails both comparisons, so nothing is drawn until a role is set. These
        // MutableState values are read during composition, so a change to the role or to
        // searchOpen recomposes this item and shows or hides the card.
        if ((currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST) && !searchOpen.value) {
            InviteAndStreamCard(
                currentUserRole,
                navController,
                openInviteSheet,
                openStreamSheet,
                startOrStopStreaming,
                isLiveStreaming,
                streamViewerCount,
                isStreamingFeatureEnabled
            )
        }
    }
}
