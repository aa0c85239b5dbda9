/*
 * Declares the do-not-disturb contract. Quick DND, quiet days, quiet hours and sync settings are
 * read as Flows. Each change (forever, timed, quiet days or hours, or turning DND off) is a
 * suspend call that reports through a OneShotResult. syncDNDSettings returns nothing, so callers
 * see its effect only through the Flows.
 */
package com.zoho.cliq.chatclient.status.domain

import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDSettingsInfo
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import kotlinx.coroutines.flow.Flow

interface BaseDNDRepository {
    suspend fun getQuickDND(): Flow<QuickDNDDetails>
    suspend fun getQuietDNDDays(): Flow<DNDQuietDayDetails>
    suspend fun getQuietDNDHours(): Flow<DNDQuietHoursDetails>
    suspend fun getQuietDNDSyncSettings(): Flow<DNDSettingsInfo>
    suspend fun syncDNDSettings()
    suspend fun setDNDStatusForever(): OneShotResult
    suspend fun updateTimedDNDStatus(
        code: String,
        expiry: Long,
        message: String
    ): OneShotResult

    suspend fun updateQuietDays(quietDayDetails: DNDQuietDayDetails): OneShotResult
    suspend fun updateQuietHours(quietHoursDetails: DNDQuietHoursDetails): OneShotResult
    suspend fun turnOffDND(): OneShotResult
}
