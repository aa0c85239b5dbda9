/*
 * Reads a bot's PERMISSION bitmask from the local bot table and tests single bits to decide
 * whether location is needed.
 */
package com.zoho.cliq.chatclient.utils

import android.database.Cursor
import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.BotQueries

import kotlin.jvm.JvmStatic

object BotMentionUtil {
    /**
     * Returns 0 when no row matches or the query throws, so both checks then answer false.
     */
    private fun getBotActionPermission(cliqUser: CliqUser?, botId: String?): Int {
        var cursor: Cursor? = null
        var permission = 0
        try {
            cursor = BotQueries.getBotByBotId(cliqUser, botId)
            if (cursor.moveToNext()) {
                permission = cursor.getInt(cursor.getColumnIndex("PERMISSION"))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return permission
    }

    /**
     * Bit 0x2 covers execution and bit 0x1 covers messaging. A mask of 3 makes both checks true,
     * while a mask of 2 makes only this one true.
     */
    @JvmStatic
    fun requiresLocationForExecution(cliqUser: CliqUser?, botid: String?): Boolean {
        return (getBotActionPermission(cliqUser, botid) and 0x00000002) > 0
    }

    @JvmStatic
    fun requiresLocationForMessaging(cliqUser: CliqUser?, botid: String?): Boolean {
        return (getBotActionPermission(cliqUser, botid) and 0x00000001) > 0
    }
}
