/*
 * Supplies the invite sheet's body as a composable over the sheet's column scope, which it leaves
 * unused. It hands ShareLinkBottomSheet the view model's invite link, external-join checkbox state
 * and checkbox loading flag. It also wires two callbacks: ActiveSpeakerExternalJoinToggle sends
 * checkbox changes to the view model, and ActiveSpeakerInviteLinkDismiss hides the sheet through
 * the shared coroutine scope and sheet state.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.stringResource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.components.ShareLinkBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ActiveSpeakerShareLinkSheetContent(private val activeSpeakersViewModel: ActiveSpeakerViewModel, private val scope: CoroutineScope, private val inviteSheetState: ModalBottomSheetState): ComposableFunctionBridge.Of1(), @Composable (ColumnScope) -> Unit {
    @Composable
    @UiComposable
    override fun invoke(thisModalBottomSheetLayout: ColumnScope) {
        // New callback objects are created on every recomposition. The checkbox title is read
        // through stringResource, so it follows the current configuration.
        ShareLinkBottomSheet(
            meetingLink = activeSpeakersViewModel.inviteLink,
            showCheckBoxLoading = activeSpeakersViewModel.isInviteSheetCheckBoxLoading,
            checkBoxState = activeSpeakersViewModel.allowExternalJoin,
            onCheckBoxChange = ActiveSpeakerExternalJoinToggle(activeSpeakersViewModel),
            onDismiss = ActiveSpeakerInviteLinkDismiss(activeSpeakersViewModel, scope, inviteSheetState),
            checkBoxTitle = stringResource(id = R.string.meeting_allow_external_user_join_text)
        )
    }

}
