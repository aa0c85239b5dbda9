/*
 * Exposes the repository's check-in Flow through an invoke operator; the Flow is returned as-is
 * and the caller collects it.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

import kotlinx.coroutines.flow.Flow

class GetCheckInOutStateUseCase(private val remoteWorkRepository: BaseRemoteWorkRepository) {

    suspend operator fun invoke(): Flow<RemoteCheckInOut> {
        return remoteWorkRepository.getCheckInData()
    }
}
