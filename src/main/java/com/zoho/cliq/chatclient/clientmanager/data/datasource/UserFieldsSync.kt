/*
 * Refreshes the user's fields through the repository. It stores the given last-modified time only
 * when the fetch returns OneShotResult.Success, so any other result leaves the stored time
 * unchanged.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlin.jvm.internal.Ref

suspend fun syncUserFields(
    repo: ClientManagerRepoImpl,
    cliqUser: CliqUser,
    userFieldsLmTime: Ref.ObjectRef<String>
) {
    val fieldsUpdated = repo.getUserFields(cliqUser)
    if (fieldsUpdated is OneShotResult.Success) {
        repo.contactsLocalDataSource.updateUserFieldsLmTime(
            cliqUser,
            userFieldsLmTime.element
        )
    }
}
