/*
 * Forwards a status code and message to the repository's updateStatus and returns its
 * OneShotResult, with no checks on either string here.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

class UpdateRemoteStatusUseCase(private val baseRemoteWorkRepository: BaseRemoteWorkRepository) {

    suspend operator fun invoke(code: String, message: String): OneShotResult {
        return baseRemoteWorkRepository.updateStatus(code, message)
    }
}
