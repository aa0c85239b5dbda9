/*
 * Queries and changes the pinned message table, keyed by chat id (CHATID) and message uid
 * (MSGUID). Reads return cursors from CursorUtility, while the delete and the update go through
 * the content resolver on the PinMessages URI.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object PinnedMessageQueries {

    fun getPinnedMessageByChId(cliqUser: CliqUser?, chId: String): Cursor {
        // The limit "1" with no ordering returns at most one pin for the chat, with no fixed
        // choice when there are several.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "pin_messages",
            null,
            "CHATID =?", arrayOf(chId), null, null, null, "1"
        )
    }

    fun getMessageByChIdAndMsgUId(cliqUser: CliqUser?, chId: String, msgUId: String): Cursor {
        // Limited to one row, which answers whether this message is pinned in this chat.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "pin_messages",
            null,
            "CHATID=? and MSGUID=?", arrayOf(chId, msgUId), null, null, null, "1"
        )
    }

    fun deletePinnedMsgByChId(cliqUser: CliqUser?, chId: String) {
        // Removes every pin stored for the chat.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PinMessages.CONTENT_URI,
            "CHATID=?",
            arrayOf(chId)
        )
    }

    /**
     * finalList is appended raw and must be a parenthesised SQL list. CHATID is compared with
     * LIKE, so % or _ in chId act as wildcards. Only MSGUID is returned, showing which of the
     * listed messages are pinned.
     */
    fun getPinnedMessageByChIdAndMsgId(cliqUser: CliqUser?, chId: String, finalList: String): Cursor? {
        // Quotes in the chat id are doubled so it stays inside the SQL literal
        return CursorUtility.INSTANCE.executeRawQuery(
            cliqUser,
            "select MSGUID from pin_messages where CHATID like " + "'" + chId.replace("'", "''") + "'" + " and MSGUID in " + finalList
        )
    }

    fun insertPinnedMessage(
        currentUser: CliqUser?,
        chatId: String?,
        createdTime: Long,
        creator: String?,
        expiryTime: Long,
        lmTime: Long,
        msgUid: String?,
        msgStr: String?
    ): String? {
        // Returns the String from CursorUtility.insertPinnedMessage unchanged.
        return CursorUtility.INSTANCE.insertPinnedMessage(
            currentUser, chatId, createdTime, creator,
            expiryTime, lmTime, msgUid, msgStr
        )
    }

    fun updatePinMessageByChIdAndMsgUId(
        cliqUser: CliqUser?,
        cv: ContentValues,
        chId: String,
        msgUId: String
    ) {
        // Changes only the columns in cv for the single chat and message pair.
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PinMessages.CONTENT_URI,
            cv,
            "CHATID =? AND MSGUID =?",
            arrayOf(chId, msgUId)
        )
    }
}
