/*
 * Exposes the repository's quiet-days DND flow as an invocable use case and passes it through
 * unchanged.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import kotlinx.coroutines.flow.Flow

class GetDNDQuietDaysUseCase(private val baseDNDRepository: BaseDNDRepository) {


    suspend operator fun invoke():Flow<DNDQuietDayDetails>{
        return baseDNDRepository.getQuietDNDDays()
    }
}
