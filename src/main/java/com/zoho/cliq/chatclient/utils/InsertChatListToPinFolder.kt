/*
 * Adds a list of chats to a pin category using rows from local chat history. It first checks that
 * every chat exists locally. If any chat is missing, it refetches all pins and only flags the
 * chats as pinned. Otherwise it builds one PinChat per chat, numbered after the category's last
 * index, and inserts them all at once.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.PinChat
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.pin.PinImageUtils

internal suspend fun CliqUser.insertChatListToPinFolder(chatIDList:List<String>, categoryID:String) {
    val cliqUser = this@insertChatListToPinFolder
    try {
        val pinDAO = PinDataHelper.getPinDAO(cliqUser)

        // Counts the leading IDs found locally and stops at the first missing one. The count
        // equals the list size only when every chat is present.
        var chatCursor = 0
        for(chatID in chatIDList){
            // Single quotes in the ID are doubled so that the ID stays inside the SQL string
            // literal.
            if(!PinDataHelper.checkChatExists(cliqUser, "SELECT CHATID FROM zohochathistory WHERE CHATID LIKE '${chatID.replace("'", "''")}'")){
                break
            }
            chatCursor++
        }

        val pinChatList = mutableListOf<PinChat>()

        // Some chats are not available locally, so resync all pins instead
        if(chatCursor != chatIDList.size){
            // In this path no PinChat rows are inserted; the refetch is relied on to supply them.
            PinDataHelper.refetchAllPinsData(cliqUser)

            for(chatID in chatIDList)
                PinDataHelper.setChatAsPinnedChat(cliqUser, chatID)
            return
        }
        val lastPinIndex = pinDAO.getLastPinIndexByCategory(categoryID)
        // New chats go after the current last index. For example, a last index of 4.0 gives 5.0,
        // 6.0 and so on, and an empty category starts at 1.0.
        val startingIndex = lastPinIndex?.plus(1.0) ?: 1.0

        for((index, chatID) in chatIDList.withIndex()){

            // The chat is flagged as pinned before its row is read, so it stays flagged even if
            // the query finds no row.
            PinDataHelper.setChatAsPinnedChat(cliqUser, chatID)
            val chatQuery = "SELECT PARTICIPANTSCOUNT, ACTIVEPARTICIPANTS, CTYPE, IS_CUSTOM_GROUP, TITLE FROM zohochathistory WHERE CHATID LIKE '${chatID.replace("'", "''")}'"
            val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, chatQuery)

            if(cursor.moveToNext()){

                // The index follows list position, so a chat whose row is not found still uses up
                // its number.
                val pinIndex = startingIndex+index
                val participantsCount = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"))
                val activeParticipantString = cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS"))
                val activeParticipantList = PinDataHelper.getRecipientSummary(activeParticipantString)

                val chatType = PinDataHelper.getChatType(
                    cursor.getInt(cursor.getColumnIndex("CTYPE")),
                    cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")),
                )

                val title = cursor.getString(cursor.getColumnIndex("TITLE"))

                val formattedTitle = PinDataHelper.getFormattedTitle(cliqUser, title, chatType, chatID)

                val imageID = PinImageUtils.getImageID(cliqUser, chatID, chatType, activeParticipantList)
                val imageURL = PinImageUtils.getImageURL(cliqUser, chatType, chatID, imageID, activeParticipantList)
                val pinChat = PinChat(
                    chatID=chatID,
                    pinCategoryID= categoryID,
                    participantCount= participantsCount,
                    recipientsSummary= activeParticipantList,
                    title=formattedTitle,
                    type=chatType,
                    index = pinIndex,
                    imageID=imageID,
                    imageURL=imageURL,
                    threadState = null,
                    lastMessageInfo = null
                )

                pinChatList.add(pinChat)
            }

            cursor.close()
        }

        // All collected chats are inserted in one call after every cursor has been read.
        pinDAO.insertPinChatList(pinChatList)

    }catch (e: Exception){
        // Any exception from the lookups or inserts is reported through AcknowledgementUtil with
        // error data built from it.
        val params = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, params)
        Log.getStackTraceString(e)
    }
}
