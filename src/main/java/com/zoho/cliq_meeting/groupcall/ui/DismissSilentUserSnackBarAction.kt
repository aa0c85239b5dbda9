/*
 * Adapts ActiveSpeakerViewModel.dismissSilentUserSnackBar into a no-argument function object that
 * can be passed as a callback.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class DismissSilentUserSnackBarAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissSilentUserSnackBar()
    }
}
