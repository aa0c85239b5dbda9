/*
 * Collects strings from a flow, storing each as the view model's current toast message.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class ToastMessageCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.toastMessage.value = value
    }
}
