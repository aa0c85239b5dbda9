/*
 * Asks the repository to sync DND settings and returns once that suspending call completes.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository

class SyncDNDSettingsUseCase(private val baseDNDRepository: BaseDNDRepository) {

    suspend operator fun invoke(){
        baseDNDRepository.syncDNDSettings()
    }
}
