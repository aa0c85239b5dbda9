/*
 * Suspend-based contract for the current user, adding and removing users, and lookups by user id,
 * row id or Apptics id. Also covers syncing a user by row id with retries.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicInteger

interface AppticsUserManager {
    /**
     * An atomic holder, so implementations can change the row id in place.
     */
    var currentUserRowId: AtomicInteger

    suspend fun getCurrentUser(): AppticsUserInfo?
    suspend fun addUser(userId: String)
    suspend fun removeUser(userId: String)
    suspend fun getUserWithId(id: String): AppticsUserInfo?
    suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?
    suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo?
    suspend fun syncUserWithRetry(userRowId: Int): AppticsResponse
    suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String)
}
