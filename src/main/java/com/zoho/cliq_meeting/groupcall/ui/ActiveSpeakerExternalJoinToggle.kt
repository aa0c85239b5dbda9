/*
 * Forwards each new checked value of the external-join checkbox to the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

class ActiveSpeakerExternalJoinToggle(private val viewModel: ActiveSpeakerViewModel): (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        viewModel.updateExternalJoinCheckBox(p1)
    }

}
