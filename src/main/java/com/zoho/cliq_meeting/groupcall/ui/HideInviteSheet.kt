/*
 * Suspends while the invite sheet's state hides it, so it must be called from a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideInviteSheet(inviteSheetState: ModalBottomSheetState) = inviteSheetState.hide()
