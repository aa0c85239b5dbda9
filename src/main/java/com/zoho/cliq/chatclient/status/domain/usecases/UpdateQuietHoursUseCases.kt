/*
 * Hands quiet-hour details to the DND repository and returns its one-shot result unchanged.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails

class UpdateQuietHoursUseCases(
    private val baseDNDRepository: BaseDNDRepository
) {
    /**
     * Suspends until the repository finishes; nothing is checked or changed here.
     */
    suspend operator fun invoke(quietHoursDetails: DNDQuietHoursDetails): OneShotResult =
        baseDNDRepository.updateQuietHours(quietHoursDetails)
}
