/*
 * Room access to the allowed_tabs table: observe all rows, list their module ids, count or observe
 * rows whose module id is outside a given list, and replace the whole table in one step.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import java.util.ArrayList

@Dao
interface AllowedTabsDataDao {

    @Query("select * FROM allowed_tabs")
    fun getAllowedTabsDataList(): LiveData<List<AllowedTabsData>>

    @Query("select module_id FROM allowed_tabs")
    fun getAllowedTabIds(): List<String>

    /**
     * Counts rows whose module_id is not in omitList; with tabs A, B and C stored and omitList
     * [B], the result is 2.
     */
    @Query("select count(module_id) FROM allowed_tabs where module_id not in (:omitList)")
    fun getNonPinnedAllowedWidgetsCount(omitList:ArrayList<String>): Int

    @Query("select * FROM allowed_tabs where module_id not in (:omitList)")
    fun getNonPinnedAllowedWidgets(omitList:ArrayList<String>): LiveData<List<AllowedTabsData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNavigationDataList(navigationDataList: List<AllowedTabsData>)

    @Query("DELETE FROM allowed_tabs")
    fun clearTable()

    @Transaction
    suspend fun clearAndInsertNavigationDataList(navigationDataList: List<AllowedTabsData>) {
        clearTable()
        insertNavigationDataList(navigationDataList)
    }

}
