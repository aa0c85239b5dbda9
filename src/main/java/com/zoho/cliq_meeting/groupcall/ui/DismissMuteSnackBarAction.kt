/*
 * Wraps the active speaker view model's mute snack bar dismissal as a no-argument function object
 * that can be passed as a callback.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class DismissMuteSnackBarAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dismissMuteSnackBar()
    }
}
