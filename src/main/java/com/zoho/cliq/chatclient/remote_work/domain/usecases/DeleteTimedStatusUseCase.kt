/*
 * Wraps the repository's deleteTimedStatus so callers can invoke the use case as a function, and
 * passes its OneShotResult through unchanged.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

class DeleteTimedStatusUseCase(
    private val baseRemoteWorkRepository: BaseRemoteWorkRepository
) {

    suspend operator fun invoke(): OneShotResult {
        return baseRemoteWorkRepository.deleteTimedStatus()
    }
}
