/*
 * Provides two no-argument callback objects that dismiss the unmute-restriction snack bar, one
 * bound to the active speaker view model and one to the participants list view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel


internal class DismissUnMuteRestrictSnackBarAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dismissUnMuteRestrctSnackBar()
    }
}


/**
 * Does the same dismissal as the class above, but calls the participants list view model instead.
 */
internal class ParticipantsListDismissUnMuteRestrictSnackBarAction(private val viewModel: ParticipantsListUIViewModel) : ()->Unit{
    override fun invoke() {
        viewModel.dismissUnMuteRestrctSnackBar()
    }

}
