/*
 * Stores a pin category received as a key-value table. It builds the category, records the table's
 * last-modified time and inserts the category through the pin DAO, then adds the listed chats to
 * it when "chat_ids" is present.
 */
package com.zoho.cliq.chatclient.utils

import com.zoho.cliq.chatclient.CliqUser
import java.util.Hashtable

internal suspend fun CliqUser.createPinCategory(dataHashTable: Hashtable<*, *>){
    var pinCategory = PinDataHelper.getPinCategory(this, dataHashTable)
    var lastModifiedTime = dataHashTable["last_modified_time"] as Long
    PinDataHelper.updatePinLastModifiedTime(this, lastModifiedTime)
    PinDataHelper.getPinDAO(this).insertPinCategory(pinCategory)
    if(dataHashTable.containsKey("chat_ids")){
        val categoryID = dataHashTable["id"] as String
        val chatIDList = dataHashTable["chat_ids"] as List<String>
        PinDataHelper.insertChatListToPinFolder(this, categoryID, chatIDList)
    }
}
