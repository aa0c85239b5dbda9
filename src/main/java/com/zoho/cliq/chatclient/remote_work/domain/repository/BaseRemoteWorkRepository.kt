/*
 * Declares the contract the remote-work use cases call. Two suspend readers return Flows of remote
 * status and check-in data. The suspend writers for check-in, check-out and status changes each
 * return a OneShotResult.
 */
package com.zoho.cliq.chatclient.remote_work.domain.repository

import com.zoho.cliq.chatclient.remote_work.domain.entities.GeoLocationData
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatusDetails

import kotlinx.coroutines.flow.Flow

interface BaseRemoteWorkRepository {

    suspend fun getRemoteStatusData(): Flow<RemoteStatusDetails>

    suspend fun getCheckInData(): Flow<RemoteCheckInOut>

    suspend fun checkIn(location: GeoLocationData?): OneShotResult

    suspend fun checkOut(location: GeoLocationData?): OneShotResult

    suspend fun updateStatus(code: String, message: String): OneShotResult

    suspend fun updateTimedStatus(code: String, expiry: Long, message: String): OneShotResult

    suspend fun deleteTimedStatus(): OneShotResult

    /**
     * This is the only member that is not a suspend function, so callers can use it outside a
     * coroutine.
     */
    fun updateUserAccount()

    suspend fun syncRemoteWorkData()

}
