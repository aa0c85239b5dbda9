/*
 * Hands quiet-day details to the DND repository and returns its one-shot result unchanged.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails

class UpdateQuietDaysUseCase(
    private val baseDNDRepository: BaseDNDRepository
) {
    /**
     * Suspends until the repository finishes; nothing is checked or changed here.
     */
    suspend operator fun invoke(quietDayDetails: DNDQuietDayDetails): OneShotResult =
        baseDNDRepository.updateQuietDays(quietDayDetails)
}
