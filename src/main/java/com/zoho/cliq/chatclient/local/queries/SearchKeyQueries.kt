/*
 * Handles the searchkey table. Inserts are delegated to CursorUtility, reads pass a
 * permission-based filter built by ModulePermissionUtil, and deletes go through the SearchKeys
 * content URI.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil

object SearchKeyQueries {
    fun insertSearchKey(currentUser: CliqUser?, resolver: ContentResolver?, searchStr: String?, searchTime: Long?, id: String?, type: Int,
                        title: String?): String? {
        return  CursorUtility.INSTANCE.insertSearchKey(currentUser,resolver,searchStr,searchTime,id,type,title)
    }

    fun getSearchKeys(cliqUser: CliqUser): Cursor {
        val query:String = "searchkey"
        // This filter is the only condition. No projection, arguments, grouping, ordering or limit
        // are passed, so all columns come back in default order.
        val where = ModulePermissionUtil.getRecentPermissionQuery(cliqUser)
        return CursorUtility.INSTANCE.executeQuery(cliqUser, query, null, where, null,
        null, null,null,null)
    }

    fun deleteSearchKeys(cliqUser: CliqUser) {
        // A null selection removes every row behind this URI.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchKeys.CONTENT_URI, null,
        null)
    }
}
