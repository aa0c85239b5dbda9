/*
 * Toggles a timed status from a picker. When the option was not selected, it sets the chosen
 * status and expiry in the view model. Otherwise it deletes the current timed status and ignores
 * both arguments.
 */
package com.zoho.chat.remotework.ui.activities

import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry

class TimedStatusSelectionHandler(
    private val isSelected: Boolean,
    private val activity: RemoteWorkActivity
) : (RemoteStatus.TimedStatus, TimedStatusExpiry) -> Unit {

    override fun invoke(
        timedStatus: RemoteStatus.TimedStatus,
        timedStatusExpiry: TimedStatusExpiry
    ) {
        if (!isSelected) {
            activity.remoteWorkViewModel.setTimedStatus(timedStatus, timedStatusExpiry)
        } else {
            activity.remoteWorkViewModel.deleteTimedStatus()
        }
    }
}
