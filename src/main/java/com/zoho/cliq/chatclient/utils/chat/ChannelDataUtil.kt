/*
 * Looks up a channel's CHATID in the local channel table by one of two identifiers. Each method
 * returns the first matching row's value, or null when nothing matches or the query throws. The
 * cursor is closed in finally, and close errors are swallowed.
 */
package com.zoho.cliq.chatclient.utils.chat

import android.database.Cursor
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.ChannelQueries

object ChannelDataUtil {
    @JvmStatic
    fun getChannelChatIdFromChannelId(cliqUser: CliqUser?, channelId: String): String? {
        var cursor: Cursor? = null
        return try {
            cursor = ChannelQueries.getChannelByOcId(cliqUser,channelId)

            // On a fresh cursor moveToNext lands on the first row, so only that row is read, and
            // an empty result gives null.
            if (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex("CHATID"))
            } else null
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            null
        }finally{
            try {
                cursor?.close()
            }catch (ex:Exception){

            }

        }
    }

    @JvmStatic
    fun getChannelChatIdFromChannelUid(cliqUser: CliqUser?, channelId: String): String? {
        var cursor: Cursor? = null
        return try {
            cursor = ChannelQueries.getChannelByChanuId(cliqUser,channelId)
            if (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex("CHATID"))
            } else null
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            null
        }finally{
            try {
                cursor?.close()
            }catch (ex:Exception){

            }

        }
    }
}
