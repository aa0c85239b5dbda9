/*
 * Reads a chat's CTYPE and IS_CUSTOM_GROUP columns from the local zohochathistory table and
 * reports whether that chat is a custom group of the CHAT handler type.
 */
package com.zoho.chat.utils

import android.database.Cursor
import android.database.DatabaseUtils
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.messenger.api.BaseChatAPI

object ChatQueryUtils {

    @JvmStatic
    fun checkIsGroupChatWithChatId(cliqUser: CliqUser, chid : String) : Boolean {

        var cursor : Cursor? = null
        try {
            // The chat id is quoted and escaped with sqlEscapeString before it is placed in the
            // SQL text.
            val query = "SELECT CTYPE,IS_CUSTOM_GROUP FROM zohochathistory WHERE CHATID = ${DatabaseUtils.sqlEscapeString(chid)}"
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
            while (cursor.moveToNext()) {
                val ctype = cursor.getInt(cursor.getColumnIndexOrThrow("CTYPE"))
                val isCustomGroup = cursor.getInt(cursor.getColumnIndexOrThrow("IS_CUSTOM_GROUP")) == 1
                // Only the first row decides the result; no matching row, or any exception, falls
                // through to false.
                return ctype == BaseChatAPI.handlerType.CHAT.numericType && isCustomGroup
            }
        } catch (e : Exception) {
            Log.e("ChatQueryUtils", Log.getStackTraceString(e))
        }
        finally {
            cursor?.close()
        }
        return false
    }

}
