/*
 * Click handler that only forwards to the view model to dismiss the unmute-all snack bar.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

internal class DismissUnMuteAllSnackBarAction (private val viewModel: ParticipantsListUIViewModel) : ()->Unit{
    override fun invoke() {
        viewModel.dismissUnMuteAllSnackBar()
    }

}
