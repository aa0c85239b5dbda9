/*
 * Returns the repository's remote status Flow via invoke; the return type is inferred as
 * Flow<RemoteStatusDetails>.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

class GetRemoteStatusUseCase(private val remoteWorkRepository: BaseRemoteWorkRepository) {

    suspend operator fun invoke() = remoteWorkRepository.getRemoteStatusData()
}
