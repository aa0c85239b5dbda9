/*
 * Room access to device rows, where the current row is marked by isCurrent.
 */
package com.zoho.apptics.core.device

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DeviceDao {
    @Insert
    suspend fun insert(deviceInfo: AppticsDeviceInfo): Long

    @Update
    suspend fun update(deviceInfo: AppticsDeviceInfo)

    /**
     * If several rows are flagged current, the newest one wins.
     */
    @Query("SELECT * FROM AppticsDeviceInfo WHERE isCurrent = 1 ORDER BY rowId DESC LIMIT 1")
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    @Query("SELECT * FROM AppticsDeviceInfo WHERE rowId = :rowId")
    suspend fun getDeviceInfoWithId(rowId: Int): AppticsDeviceInfo?

    @Query("UPDATE AppticsDeviceInfo SET isCurrent = 0 WHERE rowId != :currentRowId")
    suspend fun updateCurrentDeviceState(currentRowId: Int)
}
