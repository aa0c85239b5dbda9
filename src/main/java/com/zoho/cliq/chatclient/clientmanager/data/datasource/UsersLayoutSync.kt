/*
 * Refreshes the users layout through the repository. It records the given layout last-modified
 * time only on OneShotResult.Success, so any other result keeps the previously stored time.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlin.jvm.internal.Ref

suspend fun syncUsersLayout(
    repo: ClientManagerRepoImpl,
    cliqUser: CliqUser,
    layoutLmTime: Ref.ObjectRef<String>
) {
    val layoutUpdated = repo.getUsersLayout(cliqUser)
    if (layoutUpdated is OneShotResult.Success) {
        repo.contactsLocalDataSource.updateUserLayoutLmTime(
            cliqUser,
            layoutLmTime.element
        )
    }
}
