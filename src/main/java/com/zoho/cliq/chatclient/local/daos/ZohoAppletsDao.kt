/*
 * Manages the zoho_applets table. It lists applets sorted by name, optionally leaving out given
 * ids, and counts the rows left over. It also looks rows up by applet or photo id, and inserts,
 * updates or deletes them.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.zoho.cliq.chatclient.local.entities.ZohoApplets

@Dao
interface ZohoAppletsDao {

    /**
     * NOCASE folds only ASCII letters, so names that differ just in ASCII case sort side by side.
     */
    @Query("SELECT * FROM zoho_applets ORDER BY name COLLATE NOCASE ASC")
    fun getAllZohoApplets() : LiveData<List<ZohoApplets>>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM zoho_applets WHERE appletId = :appletId")
    fun getZohoAppletsById(appletId : String?) : ZohoApplets?

    @Query("SELECT * FROM zoho_applets WHERE appletId NOT IN (:omitList) ORDER BY name COLLATE NOCASE ASC")
    fun getExcludedZohoApplets(omitList : List<String>) : LiveData<List<ZohoApplets>>

    /**
     * If several rows share a photo id, only the first row the query yields is returned.
     */
    @Query("SELECT * FROM zoho_applets WHERE photo_id = :photoid")
    fun getZohoAppletsByPhotoId(photoid : String?) : ZohoApplets?

    @Query("SELECT COUNT(*) FROM zoho_applets WHERE appletId NOT IN (:appletIdsString)")
    fun getRestOfAppletCount(appletIdsString : List<String>) :  Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertZohoApplets(zohoApplets: ZohoApplets)

    /**
     * Matches the row by its primary key; if no row matches, nothing changes.
     */
    @Update
    fun updateZohoApplets(zohoApplets: ZohoApplets)

    /**
     * Deletes only the row whose appletId equals the given id.
     */
    @Query("DELETE FROM zoho_applets WHERE appletId = :appletId")
    fun deleteZohoAppletsByAppletId(appletId: String?)

    @Query("DELETE FROM zoho_applets")
    fun clearZohoApplets()


}
