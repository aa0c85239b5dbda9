/*
 * Exposes the repository's quiet DND sync settings flow as DNDSettingsInfo through an invocable
 * use case, without changes.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDSettingsInfo
import kotlinx.coroutines.flow.Flow

class GetDNDSettingInfoUseCase(private val baseDNDRepository: BaseDNDRepository){
    suspend operator fun invoke():Flow<DNDSettingsInfo>{
        return baseDNDRepository.getQuietDNDSyncSettings()
    }
}
