/*
 * Declares the per-user client sync operations: checking for a past sync, running one, reading the
 * sync configuration, storing a module config string, and fetching user fields and layout as
 * nullable one-shot results.
 */
package com.zoho.cliq.chatclient.clientmanager.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult

interface ClientManagerRepository {

    fun isClientSyncedAtLeastOnce(cliqUser: CliqUser): Boolean

    /**
     * The outcome comes wrapped in Result, which callers must unwrap before using the Boolean.
     */
    suspend fun makeClientSync(cliqUser: CliqUser): Result<Boolean>

    suspend fun getClientSyncConfiguration(cliqUser: CliqUser): ClientSyncConfigurations

    suspend fun updateModuleConfig(cliqUser: CliqUser, moduleConfig: String)

    suspend fun getUserFields(cliqUser: CliqUser): OneShotResult?

    suspend fun getUsersLayout(cliqUser: CliqUser): OneShotResult?

}
