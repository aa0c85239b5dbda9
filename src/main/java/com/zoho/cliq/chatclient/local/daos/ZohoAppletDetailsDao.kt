/*
 * Stores applet detail rows keyed by applet id in zoho_applet_details. Rows can be read once or
 * observed as LiveData. The tab fields and cache id can be updated in place, and rows can be
 * deleted one at a time or all at once.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails

@Dao
interface ZohoAppletDetailsDao {

    /**
     * A null appletId matches no row, because = against NULL is never true.
     */
    @Query("SELECT * FROM zoho_applet_details WHERE appletId = :appletId")
    fun getZohoAppletDetailsById(appletId : String?) : ZohoAppletDetails?

    @Query("SELECT * FROM zoho_applet_details WHERE appletId = :appletId")
    fun getZohoAppletLiveDetailsById(appletId : String?) : LiveData<ZohoAppletDetails?>

    /**
     * REPLACE drops any existing row that clashes on a unique key, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertZohoAppletDetails(zohoAppletDetails: ZohoAppletDetails)

    /**
     * Writes tabs, active tab and cache id together; a null appletId matches no row, so nothing is
     * updated.
     */
    @Query("UPDATE zoho_applet_details SET tabs = :tabs, active_tab = :active_tab, cache_id = :cache_id WHERE appletId = :appletId")
    fun updateZohoAppletDetailsWithActiveTabById(appletId: String?, tabs: String?, active_tab: String?, cache_id: String?)


    /**
     * Same as the update above, but active_tab keeps its stored value.
     */
    @Query("UPDATE zoho_applet_details SET tabs = :tabs, cache_id = :cache_id WHERE appletId = :appletId")
    fun updateZohoAppletDetailsWithOutActiveTabById(appletId: String?, tabs: String?, cache_id: String?)

    @Query("DELETE FROM zoho_applet_details WHERE appletId = :appletId")
    fun deleteZohoAppletDetailsById(appletId : String?)

    @Query("DELETE FROM zoho_applet_details")
    fun clearZohoAppletDetails()
}
