/*
 * Deletes a pinned chat from local pin storage, keyed by either "chid" or "chat_id". The "chat_id"
 * path first records "last_modified_time" and then deletes the chat. Failures are acknowledged
 * with error data rather than thrown.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import java.util.Hashtable

suspend fun removePin(dataHashTable: Hashtable<*, *>, cliqUser: CliqUser) {

    try {

        // When both keys are present, "chid" wins and no modified time is stored.
        if (dataHashTable.containsKey("chid")) {
            val chid = dataHashTable
                .get(
                    "chid"
                ) as String
            val pinDAO = PinDataHelper.getPinDAO(cliqUser)
            pinDAO.deleteChat(chid)

        } else {
            val chatId = dataHashTable
                .get(
                    "chat_id"
                ) as String

            // The value must be a boxed Long, so an Int makes the cast throw before the delete and
            // the chat stays.
            val lastModifiedTime = dataHashTable
                .get(
                    "last_modified_time"
                ) as Long
            PinDataHelper.updatePinLastModifiedTime(cliqUser, lastModifiedTime)

            val pinDAO = PinDataHelper.getPinDAO(cliqUser)
            pinDAO.deleteChat(chatId)
        }


    } catch (e: Exception) {
        val errordata = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, errordata)
        Log.getStackTraceString(e)
    }
}
