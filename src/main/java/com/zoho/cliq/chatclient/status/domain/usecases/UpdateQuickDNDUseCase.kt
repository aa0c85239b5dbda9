/*
 * Turns a quick DND choice into a single repository call: an ExpireDND choice sets DND with a
 * computed expiry, Off turns DND off, and any other option sets DND with no expiry. The result of
 * that call is returned as is.
 */
package com.zoho.cliq.chatclient.status.domain.usecases

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDOptions
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.getCode
import com.zoho.cliq.chatclient.status.util.DNDUtil

class UpdateQuickDNDUseCase(private val baseDNDRepository: BaseDNDRepository) {
    suspend operator fun invoke(
        cliqUser: CliqUser,
        quickDNDOptions: QuickDNDOptions
    ): OneShotResult {
        return if (quickDNDOptions is QuickDNDOptions.ExpireDND) {
            val statusCode = getCode(Status.DND.statusCode)
            // Tomorrow is tested first because it is itself an ExpireDND; it targets 9:00 the next
            // day instead of adding timedStatusExpiry to the server time.
            val expireTime =
                if (quickDNDOptions is QuickDNDOptions.ExpireDND.Tomorrow) DNDUtil.getNextDay9AMTimeStamp(
                    ChatConstants.getServerTimeStamp(cliqUser)
                )
                else ChatConstants.getServerTimeStamp(cliqUser) + quickDNDOptions.timedStatusExpiry.getExpiryDurationInMillis()
            baseDNDRepository.updateTimedDNDStatus(
                statusCode,
                expireTime,
                "Do not disturb"
            )
        } else if (quickDNDOptions is QuickDNDOptions.Off) {
            baseDNDRepository.turnOffDND()
        } else {
            baseDNDRepository.setDNDStatusForever()
        }
    }
}
