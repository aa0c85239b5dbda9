/*
 * Reads and writes the per-user list of applets. The full list is fetched once as LiveData in init
 * and shared by every caller. Filtered lists and photo-id checks query the DAO on each call, and
 * inserts run on the disk executor.
 */
package com.zoho.cliq.chatclient.repository

import androidx.lifecycle.LiveData
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.daos.ZohoAppletsDao
import com.zoho.cliq.chatclient.local.entities.ZohoApplets

class ZohoAppletsRepository(currentUser: CliqUser?) {
    private val zohoAppletsDao: ZohoAppletsDao?
    private val zohoAppletsList: LiveData<List<ZohoApplets>>


    init {
        val db = CliqDataBase.getDatabase(CliqSdk.getAppContext(), currentUser)
        zohoAppletsDao = db.zohoAppletsDao()
        // The non-null assertion throws during construction if the DAO is null, so after init the
        // later safe calls never see null.
        zohoAppletsList = zohoAppletsDao!!.getAllZohoApplets()
    }

    fun getAllZohoApplets() :LiveData<List<ZohoApplets>>
    {
        return zohoAppletsList
    }

    fun getExcludedAppletList(omitList:List<String>) :LiveData<List<ZohoApplets>>?
    {
        // Each call builds a new LiveData query, unlike getAllZohoApplets, which reuses one
        // instance.
        return zohoAppletsDao?.getExcludedZohoApplets(omitList)
    }

    fun insertZohoApplets(zohoApplets: ZohoApplets)
    {
        AppExecutors.instance?.diskIO()?.execute {
            zohoAppletsDao?.insertZohoApplets(zohoApplets)
        }
    }

    fun is_photoid_Applet(photo_id:String?):Boolean
    {
        // This runs synchronously and is true only when the DAO returns a row for the photo id,
        // including when photo_id is null.
        return zohoAppletsDao?.getZohoAppletsByPhotoId(photo_id)!=null
    }

}
