/*
 * Forwards a picked remote status to the activity's view model, but only when this handler was
 * built without active-selection indication; otherwise the pick is ignored.
 */
package com.zoho.chat.remotework.ui.activities

import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus

class RemoteStatusSelectionHandler (
    private val indicateActiveSelection: Boolean,
    private val activity: RemoteWorkActivity
) : (RemoteStatus) -> Unit {

    override fun invoke(remoteStatus: RemoteStatus) {
        if (!indicateActiveSelection) {
            activity.remoteWorkViewModel.setRemoteStatus(remoteStatus)
        }
    }
}
