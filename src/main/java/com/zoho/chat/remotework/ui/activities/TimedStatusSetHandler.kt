/*
 * Flips the shared expanded flag, then passes the chosen status and expiry to the view model's
 * setTimedStatus. The flag is toggled rather than cleared, so a collapsed state becomes expanded.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.compose.runtime.MutableState
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry

class TimedStatusSetHandler(
    private val expanded: MutableState<Boolean>,
    private val activity: RemoteWorkActivity
) : (RemoteStatus.TimedStatus, TimedStatusExpiry) -> Unit {

    override fun invoke(timedStatus: RemoteStatus.TimedStatus, timedStatusExpiry: TimedStatusExpiry) {
        expanded.value = !expanded.value
        activity.remoteWorkViewModel.setTimedStatus(timedStatus, timedStatusExpiry)
    }
}
