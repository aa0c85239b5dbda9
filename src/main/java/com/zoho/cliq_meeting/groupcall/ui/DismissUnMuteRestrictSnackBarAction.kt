package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

/**
 * Function object for a UI callback; each call forwards to dismissUnMuteRestrctSnackBar.
 */
internal class DismissUnMuteRestrictSnackBarAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dismissUnMuteRestrctSnackBar()
    }
}
