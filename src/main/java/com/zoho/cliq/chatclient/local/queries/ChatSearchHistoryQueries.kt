/*
 * Wraps CursorUtility calls on the chat search history store for one CliqUser. Reads query the
 * zohochatsearchhistory table by name with a CHATID=? selection. Deletes and updates go through
 * the app ContentResolver on ZohoChatContract.SearchHistory.CONTENT_URI, so both paths must refer
 * to the same data. Inserts and insert-or-update calls are passed on unchanged, along with their
 * String? result. None of these methods closes the cursors it returns, so that is left to the
 * caller.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object ChatSearchHistoryQueries {
    fun deleteSearchHistory(cliqUser: CliqUser, chId:String?) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.SearchHistory.CONTENT_URI, "CHATID=?", arrayOf(chId))
    }
    /**
     * Returns only the CHATID column, so a caller can check whether a history row exists for chId
     * from the cursor's row count.
     */
    fun getChatIdsByChatId(cliqUser: CliqUser?, chId:String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser, "zohochatsearchhistory", arrayOf("CHATID"),
            "CHATID=?", arrayOf(chId), null, null, null, null)
    }
    /**
     * Asks for four columns, so read them by name, since their order follows this array.
     */
    fun getActiveParticipantsCStatusTitleByChId(cliqUser: CliqUser, chatId: String): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser, "zohochatsearchhistory",
            arrayOf("ACTIVEPARTICIPANTS", "CSTATUS", "USTATUS", "TITLE"),
            "CHATID=?", arrayOf(chatId), null, null, null, null
        )
    }
    fun getLmTimeByChId(cliqUser: CliqUser, chatId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser,
            "zohochatsearchhistory",
            arrayOf("LMTIME"),
            "CHATID=?",
            arrayOf(chatId),
            null, null, null, null
        )
    }
    /**
     * Passes null for the columns where the other reads name theirs, which asks for every column
     * of the matching rows.
     */
    fun getSearchHistoryByChId(cliqUser: CliqUser, chatId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser,
            "zohochatsearchhistory",
            null,
            "CHATID=?",
            arrayOf(chatId),
            null, null, null, null
        )
    }
    /**
     * Same as getSearchHistoryByChId except for LMTIME in the argument slot after the two nulls.
     */
    fun getSearchHistoryByChIdOrderByLMTime(cliqUser: CliqUser, chId: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser,
            "zohochatsearchhistory",
            null,
            "CHATID=?",
            arrayOf(chId),
            null, null,
            "LMTIME",
            null
        )
    }
    fun getSearchHistoryChatType(cliqUser: CliqUser, chId:String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
			cliqUser,
            "zohochatsearchhistory", arrayOf("CTYPE"),
            "CHATID=?", arrayOf(chId),
            null, null, null, null)
    }
    fun insertHistorySearchMessage(
        currentUser: CliqUser?, resolver: ContentResolver?, chatId: String?, title: String?,
        cType: String?, channelType: String?, channelUid: String?, channelImgId: String?,
        fName: String?, fComment: String?, contentType: String?, recipants: String?,
        msgType: String?, sender: String?, dName: String?, message: String?, time: String?,
        pCount: String?, addInfo: String?,
        sharingInfo: String?
    ): String? {
        return CursorUtility.INSTANCE.insertHistorySearchMessage(currentUser, resolver, chatId, title, cType,
            channelType, channelUid, channelImgId, fName, fComment, contentType, recipants, msgType,
            sender, dName, message, time, pCount, addInfo, sharingInfo)
    }
    fun insertOrUpdateChatSearch(
        currentUser: CliqUser?, resolver: ContentResolver?, searchStr: String?,
        searchTime: Long?, msgTime: String?, chatId: String?, sType: ZohoChatContract.SearchType?
    ): String? {
        return CursorUtility.INSTANCE.insertorUpdateChatSearch(currentUser, resolver, searchStr, searchTime,
            msgTime, chatId, sType)
    }
    /**
     * Passes a null selection and null arguments, so the delete has no CHATID filter and covers
     * every row the URI reaches for this user.
     */
    fun nukeTable(cliqUser: CliqUser) {
        CursorUtility.INSTANCE.delete(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.SearchHistory.CONTENT_URI, null, null)
    }
    /**
     * Like nukeTable, this gives no selection, so cv is written to every row under the URI and not
     * to a single chat.
     */
    fun updateSearchHistory(cliqUser: CliqUser, cv:ContentValues) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.SearchHistory.CONTENT_URI, cv, null, null)
    }
    fun updateSearchHistoryByChId(cliqUser: CliqUser, cv:ContentValues, chId: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.SearchHistory.CONTENT_URI, cv,
            "CHATID=?", arrayOf(chId))
    }
    /**
     * chIds is appended unquoted after not in, so it must be a list such as ('a','b'); rows whose
     * CHATID is outside that list get cv.
     */
    fun updateSearchHistoryByNonInIds(cliqUser: CliqUser, cv:ContentValues, chIds: String) {
        CursorUtility.INSTANCE.update(
            cliqUser, CliqSdk.getAppContext().contentResolver,
            ZohoChatContract.SearchHistory.CONTENT_URI, cv,
            "CHATID not in "+chIds, null)
    }
}
