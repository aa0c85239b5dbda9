/*
 * Compares the conference's locally stored cohost ids with the new cohost set. It launches
 * separate IO coroutines in the receiver scope for role updates, toasts and host-detail refreshes,
 * so those tasks run concurrently in no fixed order.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleModifiedCohosts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.syncCohosts(
    repository: MeetingRepository,
    modifiedCohosts: HandleModifiedCohosts
){
    val alreadyLocalCohosts= repository.localDataSource.getCohostUserIds(modifiedCohosts.conferenceId)
    //Coshost Added
    modifiedCohosts.cohostUserIds.filterNot {
        // The current in-memory host is left out, so it gets no cohost role update or toast even
        // if listed.
        alreadyLocalCohosts.contains(it) || repository.inMemoryDataSource.hostId==it
    }.forEach {
        launch(Dispatchers.IO) {
            repository.updateCohostRoleBlock(modifiedCohosts,it)
        }
        launch(Dispatchers.IO) {
            repository.showCohostAddedToast(it,modifiedCohosts)
        }
        // Host details are refreshed only when the current user is among the newly added cohosts.
        if (it == repository.userID){
            launch(Dispatchers.IO) {
                repository.updateHostDetailsBlock()
            }
        }
    }
    //Cohost Removed
    alreadyLocalCohosts.filterNot {
        modifiedCohosts.cohostUserIds.contains(it)
    }.forEach {
        launch(Dispatchers.IO) {
            repository.updateMemberRoleBlock(modifiedCohosts,it)
        }
        launch(Dispatchers.IO) {
            repository.showCohostRemovedToast(it,modifiedCohosts)
        }
    }
}
