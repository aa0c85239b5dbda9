/*
 * Reads and writes widget tab rows through Room, either once by tab and applet or as a live stream
 * by tab alone.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails

@Dao
interface WidgetTabDetailsDao {

    /**
     * SQLite LIKE ignores case for ASCII letters, and any % or _ inside the ids acts as a wildcard
     * rather than a literal.
     */
    @Query("SELECT * FROM widget_tab_details WHERE tabId LIKE :tabId and appletId like :appletId")
    fun getWidgetTabDetailsById(tabId : String, appletId : String) : WidgetTabDetails

    @Query("SELECT * FROM widget_tab_details WHERE tabId LIKE :tabId")
    fun getWidgetTabLiveDetailsById(tabId : String) : LiveData<WidgetTabDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWidgetTabDetails(widgetTabDetails: WidgetTabDetails)

}
