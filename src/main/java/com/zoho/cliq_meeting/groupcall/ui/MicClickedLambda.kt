/*
 * A no-argument click callback that forwards each call to the view model's mic handler.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class MicClickedLambda(private val viewModel: AddAsDeviceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onMicClicked()
    }
}
