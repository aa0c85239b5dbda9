/*
 * Passes a status code, expiry and message straight to the repository's updateTimedStatus and
 * returns its OneShotResult, with no checks or conversion here.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

class UpdateTimedStatusUseCase(private val baseRemoteWorkRepository: BaseRemoteWorkRepository) {

    suspend operator fun invoke(code: String, expiry: Long, message: String): OneShotResult {
        return baseRemoteWorkRepository.updateTimedStatus(code, expiry, message)
    }
}
