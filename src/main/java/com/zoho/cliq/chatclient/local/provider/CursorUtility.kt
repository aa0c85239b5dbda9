/*
 * Lets Java code update rows of the zohochathistory table through the Room chat history DAO.
 */
package com.zoho.cliq.chatclient.local.provider

import android.content.ContentValues
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.launch

object CursorUtilityKt {
    @JvmStatic
    fun updateHistory(cv: ContentValues, where : String, selectionArgs : Array<Any?>){
        // The update is launched on CliqSdk.coroutineScope, so the method returns before the
        // update runs and gives callers no result or error.
        CliqSdk.coroutineScope.launch {
            SqlToRoomDatabase.getDatabase(CliqSdk.appContext ,CommonUtil.getCurrentUser()).roomChatHistoryDao().updateChatHistory(ContentValueExt.getUpdateQuery("zohochathistory", cv, where, selectionArgs))
        }
    }
}
