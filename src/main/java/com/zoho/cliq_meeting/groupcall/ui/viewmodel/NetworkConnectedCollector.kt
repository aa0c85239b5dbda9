/*
 * Copies each network connectivity emission into the view model's connected flag.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class NetworkConnectedCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isNetworkConnected.value = value
    }

}
