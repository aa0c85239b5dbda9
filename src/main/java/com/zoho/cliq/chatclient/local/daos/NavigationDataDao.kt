/*
 * Room access to navigation_data: read all rows, replace the whole set, or remove one entry by
 * navigation_id.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq.chatclient.local.entities.NavigationData

@Dao
interface NavigationDataDao {

    @Query("select * FROM navigation_data")
    fun getNavigationDataList(): List<NavigationData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNavigationDataList(navigationDataList: List<NavigationData>)

    @Query("DELETE FROM navigation_data")
    suspend fun clearTable()

    @Transaction
    suspend fun clearAndInsertNavigationDataList(navigationDataList: List<NavigationData>) {
        clearTable()
        insertNavigationDataList(navigationDataList)
    }

    @Query("DELETE FROM navigation_data where navigation_id=:id")
    fun removeTabFromDb(id:String)

}
