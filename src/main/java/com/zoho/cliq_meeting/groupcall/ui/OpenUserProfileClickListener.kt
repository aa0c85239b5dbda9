/*
 * Click callback that opens the profile of the participant held in the shared reference, handing
 * the view model the activity plus the participant's id and name, then hides the user action
 * sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OpenUserProfileClickListener(private val participantsListUIViewModel: ParticipantsListUIViewModel,
                                   private val activity: Activity,
                                   private val clickedParticipant: Ref.ObjectRef<MutableState<MeetingParticipant>>, private val scope: CoroutineScope,
                                   private val userActionSheetState:ModalBottomSheetState) : () -> Unit{
    override fun invoke() {
        // Id and name are read from the state at click time; the sheet is hidden only after this
        // call returns.
        participantsListUIViewModel.openUserProfile(
            activity,
            clickedParticipant.element!!.value.id,
            clickedParticipant.element!!.value.name
        )
        scope.launch {
            userActionSheetState.hide()
        }
    }

}
