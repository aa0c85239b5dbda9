/*
 * Keeps one process-wide map from resource id to WorkbookContainer; containers are stored by id,
 * looked up by id, and all dropped together by removeOfflineContainer.
 */
package com.zoho.sheet.android.offline.data

import com.adventnet.zoho.websheet.model.WorkbookContainer

import java.util.HashMap

object ZSheetOfflineContainer {
    private var offlineWorkbookContainer:HashMap<String,WorkbookContainer> = HashMap()

    /**
     * A null or unknown id returns null.
     */
    fun getOfflineWorkbookContainer(resourceId:String?) = offlineWorkbookContainer[resourceId]

    fun setOfflineWorkbookContainer(resourceId:String?,container:WorkbookContainer?){
        // Both arguments are force-unwrapped, so a null id or container throws; a repeated id
        // replaces the earlier container.
        offlineWorkbookContainer.put(resourceId!!, container!!)
    }

    fun removeOfflineContainer(){
        offlineWorkbookContainer.clear()
    }
}
