/*
 * Applies a pin folder rename taken from a hashtable by reading id, title and an optional symbol
 * into a PinCategoryRename and passing it to the pin DAO. A missing or non-String id or title
 * throws in the cast, and every exception is turned into error data and acknowledged instead of
 * being rethrown.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.PinCategoryRename
import java.util.Hashtable

suspend fun pinFolderRename(dataHashTable: Hashtable<*, *>, cliqUser: CliqUser) {
    try {

        val id = dataHashTable.get(
            "id"
        ) as String
        val title = dataHashTable.get(
            "title"
        ) as String

        // Stays null when the key is absent, but a present non-String value still throws.
        var symbol:String? = null
        if(dataHashTable.containsKey("symbol"))
             symbol = dataHashTable.get(
            "symbol"
        ) as String

        val pinCategoryRename = PinCategoryRename(
            id,
            title,
            symbol
        )
        val pinDAO = PinDataHelper.getPinDAO(cliqUser)
        pinDAO.pinCategoryTitleRename(pinCategoryRename)

    } catch (e: Exception) {
        val errordata = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, errordata)
        Log.getStackTraceString(e)
    }
}
