/*
 * Maps each quick DND emission from the repository, optionally dropping the first option before
 * the value reaches the caller.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetQuickDNDUseCase(private val baseDNDRepository: BaseDNDRepository) {

    suspend operator fun invoke(includeOffButton:Boolean):Flow<QuickDNDDetails>{
        return baseDNDRepository.getQuickDND().map {
            if(!includeOffButton)
            {
                // Keeps index 1 onward, so four options become three. An empty option list makes
                // subList(1, 0) throw.
                it.copy(availableOptions = it.availableOptions.subList(1,it.availableOptions.size))
            }
            else{
                it
            }
        }
    }
}
