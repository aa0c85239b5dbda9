package com.zoho.chat

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.UserInfoDataQueries
import java.util.Hashtable

/**
 * The signed-in user's own profile as stored on the device (their row in the user info table),
 * column name to value. Empty until the profile has been loaded once.
 */
object MyProfile {

    @JvmStatic
    fun getItemHashTable(cliqUser: CliqUser): Hashtable<String, String> {
        val table = Hashtable<String, String>()
        try {
            UserInfoDataQueries.getUserInfoByUserId(cliqUser, cliqUser.zuid)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    for (i in 0 until cursor.columnCount) {
                        val value = if (cursor.isNull(i)) null else cursor.getString(i)
                        if (value != null) {
                            table[cursor.getColumnName(i)] = value
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MyProfile", Log.getStackTraceString(e))
        }
        return table
    }
}
