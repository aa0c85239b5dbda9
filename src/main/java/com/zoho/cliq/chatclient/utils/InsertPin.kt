/*
 * Inserts one pinned chat from an incoming table, which comes in one of two shapes. One shape is
 * keyed by "chid" and carries a pin/unpin flag; the other is keyed by "chat_id". Both look the
 * chat up in local chat history, build a pin entry from the row and insert it. When no local row
 * exists, all pins are refetched instead.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import java.util.Hashtable

internal suspend fun CliqUser.insertPin(dataHashTable: Hashtable<*,*>){
    val cliqUser = this@insertPin
    val pinDAO = PinDataHelper.getPinDAO(cliqUser)
    try {

        if(dataHashTable.containsKey("chid")){

            val chatID = dataHashTable["chid"] as String

            val pin = dataHashTable["pinorunpin"] as Boolean

            // An unpin event is ignored here; only pins lead to an insert.
            if(!pin)
                return

            val chatQuery = "SELECT ACTIVEPARTICIPANTS, CTYPE, TITLE, IS_CUSTOM_GROUP,PARTICIPANTSCOUNT FROM zohochathistory WHERE CHATID LIKE '${chatID.replace("'", "''")}'"
            val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,chatQuery)
            if(cursor.moveToNext()){
                val pinChat = PinDataHelper.getPinChat(cliqUser, cursor, chatID)
                pinDAO.insertPin(pinChat)
            }
            else
                PinDataHelper.refetchAllPinsData(cliqUser)
            cursor.close()
        }else{
            val chatID = dataHashTable["chat_id"] as String
            // Unlike the "chid" branch, this query omits CTYPE and IS_CUSTOM_GROUP, and the table
            // itself is passed to getPinChat along with the row.
            val chatQuery = "SELECT ACTIVEPARTICIPANTS,PARTICIPANTSCOUNT, TITLE FROM zohochathistory WHERE CHATID LIKE '${chatID.replace("'", "''")}'"
            val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,chatQuery)
            if(cursor.moveToNext()){
                val pinChat = PinDataHelper.getPinChat(cliqUser, dataHashTable, cursor, chatID)
                pinDAO.insertPin(pinChat)
            }else
                PinDataHelper.refetchAllPinsData(cliqUser)

            cursor.close()
        }
    }catch (e: Exception){
        // Failures, including a missing key or a wrong type in the table, are reported through
        // AcknowledgementUtil rather than thrown.
        val params = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, params)
        Log.getStackTraceString(e)
    }
}
