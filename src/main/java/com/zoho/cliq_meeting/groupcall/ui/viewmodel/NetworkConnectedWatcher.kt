/*
 * Feeds the repository's connectivity flow to the view model, suspending until the flow ends, and
 * skips it when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

class NetworkConnectedWatcher(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun collect() {
        CliqMeeting.meetingRepository?.networkConnectivityState
            ?.collect(NetworkConnectedCollector(viewModel))
    }
}
