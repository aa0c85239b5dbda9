/*
 * Wraps removeAsDevice as a no-argument callback, so it can be passed where a plain action lambda
 * is expected.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class RemoveAsDeviceAction(private val viewModel: AddAsDeviceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.removeAsDevice()
    }
}
