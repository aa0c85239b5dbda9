/*
 * Reads and writes one applet's details and its widget tab rows in the per-user local database.
 * Both DAOs are resolved once from that database at construction. Lookups run synchronously on the
 * caller's thread. Inserts are queued on the disk executor and complete later.
 */
package com.zoho.cliq.chatclient.repository

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.WidgetTabDetailsDao
import com.zoho.cliq.chatclient.local.daos.ZohoAppletDetailsDao
import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails
import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails

class ZohoAppletDetailsRepository(currentUser: CliqUser?, appletId:String) {
    private val zohoAppletDetailsDao: ZohoAppletDetailsDao
    private val widgetTabDetailsDao: WidgetTabDetailsDao
    /**
     * This is the id that getZohoAppletDetails uses for its lookup.
     */
    val appletId=appletId


    init {
        val db = CliqDataBase.getDatabase(CliqSdk.getAppContext(), currentUser)
        zohoAppletDetailsDao = db.zohoAppletDetailsDao()
        widgetTabDetailsDao = db.widgetTabDetailsDao()
    }

    /**
     * The appletId parameter shadows the property, so the tab is looked up under whatever applet
     * id the caller passes.
     */
    fun getWidgetTabDetails(tabId:String,appletId: String):WidgetTabDetails
    {
        return widgetTabDetailsDao.getWidgetTabDetailsById(tabId,appletId)
    }

    fun getZohoAppletDetails():ZohoAppletDetails?
    {
        return zohoAppletDetailsDao.getZohoAppletDetailsById(appletId)
    }

    fun insertOrUpdateZohoApplets(zohoAppletDetails: ZohoAppletDetails)
    {
        // When AppExecutors.instance or its disk executor is null, the insert is skipped with no
        // error.
        AppExecutors.instance?.diskIO()?.execute {
            zohoAppletDetailsDao.insertZohoAppletDetails(zohoAppletDetails)
        }
    }

    fun insertWidgetTabDetails(widgetTabDetails: WidgetTabDetails)
    {
        AppExecutors.instance?.diskIO()?.execute {
            widgetTabDetailsDao.insertWidgetTabDetails(widgetTabDetails)
        }
    }


}
