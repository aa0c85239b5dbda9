/*
 * Sends two mobile settings changes, the notification preference and the thread listing type, to
 * the remote data source and turns each API result into a OneShotResult. Both methods run the call
 * on Dispatchers.IO, so callers may start them from the main thread, and neither keeps state
 * between calls.
 */
package com.zoho.cliq.chatclient.mobilesettings

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MobileSettingsRepository {
    suspend fun updateNotificationSettings(cliqUser: CliqUser, notificationValue: String): OneShotResult {
        return withContext(Dispatchers.IO) {
            val result = MobileSettingsRemoteDataSource.updateNotificationSettings(cliqUser, notificationValue)
            // Only a SUCCESS status counts as success; any other status becomes the same Failure,
            // so callers cannot tell error kinds apart.
            if(result.status == APIResult.Status.SUCCESS) {
                OneShotResult.Success
            } else {
                OneShotResult.Failure(UiText.DynamicString(""))
            }
        }
    }

    suspend fun updateThreadListing(cliqUser: CliqUser, threadListingType: String): OneShotResult {
        return withContext(Dispatchers.IO) {
            val result = MobileSettingsRemoteDataSource.updateThreadListing(cliqUser, threadListingType)
            if(result.status == APIResult.Status.SUCCESS) {
                OneShotResult.Success
            } else {
                OneShotResult.Failure(UiText.DynamicString(""))
            }
        }
    }
}
