/*
 * Holds one user's applet data: the constructor builds a repository for that user, keeps its full
 * applet LiveData, and reads the allowed tab ids from that user's database. Callers then insert
 * applets, or ask getAllZohoApplets for either the full list or a filtered one.
 */
package com.zoho.chat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.local.entities.ZohoApplets
import com.zoho.cliq.chatclient.repository.ZohoAppletsRepository

class ZohoAppletsViewModel(application: Application, currentUser: CliqUser?) : AndroidViewModel(application) {
    var zohoAppletsRepository: ZohoAppletsRepository? = null
    var zohoApplets: LiveData<List<ZohoApplets>>? = null
    var allowedTabs: ArrayList<String>

    init {
        zohoAppletsRepository = ZohoAppletsRepository(currentUser)
        zohoApplets = zohoAppletsRepository!!.getAllZohoApplets()
        // The as cast needs the DAO to return an ArrayList; any other list type makes construction
        // throw ClassCastException.
        allowedTabs = CliqDataBase.getDatabase(MyApplication.getAppContext(), currentUser).allowedTabsDao().getAllowedTabIds() as ArrayList<String>
    }

    fun insert(zohoApplets: ZohoApplets) {
        // Skipped silently if the public repository field has been set to null after init.
        if (zohoAppletsRepository != null) zohoAppletsRepository!!.insertZohoApplets(zohoApplets)
    }

    // With an omit list, only applets not in it are returned; otherwise all applets.
    fun getAllZohoApplets(omitList: List<String>?): LiveData<List<ZohoApplets>>? {
        var liveData: LiveData<List<ZohoApplets>>? = null
        // An empty omit list still goes to the repository query instead of reusing the cached full
        // list.
        liveData = if (omitList != null) {
            zohoAppletsRepository!!.getExcludedAppletList(omitList)
        } else {
            zohoApplets
        }
        return liveData
    }
}
