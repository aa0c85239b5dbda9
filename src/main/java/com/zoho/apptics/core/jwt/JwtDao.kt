/*
 * Room access to stored bearer tokens, keyed by the device or anonymous id.
 */
package com.zoho.apptics.core.jwt

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface JwtDao {
    /**
     * A second insert for the same mappedDeviceId replaces the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(jwtInfo: AppticsJwtInfo)

    @Update
    suspend fun update(jwtInfo: AppticsJwtInfo)

    @Query("SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId = :deviceId")
    suspend fun getJwtInfo(deviceId: String): AppticsJwtInfo?
}
