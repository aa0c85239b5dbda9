/*
 * Room queries for AppticsUserInfo: insert, update, lookups by user id, row id or Apptics id, and
 * clearing isCurrent on every other user.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    /**
     * With ABORT, a conflicting insert throws. The returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(userInfo: AppticsUserInfo): Long

    @Update
    suspend fun update(userInfo: AppticsUserInfo)

    /**
     * LIMIT 1 gives a single row even if several are flagged current.
     */
    @Query("SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Query("SELECT * FROM AppticsUserInfo WHERE userId = :id")
    suspend fun getUserWithId(id: String): AppticsUserInfo?

    @Query("SELECT * FROM AppticsUserInfo WHERE rowId = :id")
    suspend fun getUserWithRowId(id: Int): AppticsUserInfo?

    @Query("SELECT * FROM AppticsUserInfo WHERE appticsUserId = :appticsId")
    suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo?

    @Query("UPDATE AppticsUserInfo SET isCurrent = 0 WHERE userId != :currentUserId")
    suspend fun updateCurrentUserState(currentUserId: String)

}
