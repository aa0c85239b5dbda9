/*
 * Reads and updates guest chat member rows for the given CliqUser. Reads go through executeQuery
 * on the guestchatmembers table, and writes go through the app content resolver on the
 * GuestChatMembers content URI. The three update methods differ only in scope: a whole chat, one
 * user in one chat, or one user across all chats. Inserting is left to CursorUtility.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object GuestChatMemberQueries {

    fun insertOrUpdateGuestChatMembers(
            currentUser: CliqUser?,
            resolver: ContentResolver?,
            chId: String?,
            userId: String?,
            dName: String?,
            emailId: String?,
            photoId: String?,
            status: Int
    ) {
        // Passes every nullable argument through unchanged, and CursorUtility decides whether a
        // row is inserted or updated.
        CursorUtility.INSTANCE.insertOrUpdateGuestChatMembers(currentUser, resolver, chId, userId, dName, emailId, photoId, status)
    }

    fun getChatMemberByChId( cliqUser: CliqUser, chId: String) : Cursor {
        // Returns all columns of every member row in the chat, with no ordering or limit.
        return CursorUtility.INSTANCE.executeQuery(cliqUser,"guestchatmembers", null, "CHATID= ?",
                arrayOf(chId), null, null, null, null)
    }

    /**
     * Applies cv to every member row of the chat, so a per-user field set here overwrites that
     * value for all members.
     */
    fun updateGuestMemberByChId( cliqUser: CliqUser, cv :  ContentValues,chId: String) {
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.GuestChatMembers.CONTENT_URI,
            cv,
            "CHATID=?",
            arrayOf(chId)
        )
    }

    /**
     * Applies cv to this user's row in this chat only.
     */
    fun updateGuestMemberByChIdAndUserId(cliqUser: CliqUser, cv: ContentValues, chId: String, userId: String) {
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.GuestChatMembers.CONTENT_URI,
            cv,
            "CHATID=? AND USERID=?",
            arrayOf(chId, userId)
        )
    }

    /**
     * Applies cv to this user's rows in every chat they belong to.
     */
    fun updateGuestMemberByUserId( cliqUser: CliqUser, cv :  ContentValues,userId :String) {
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.GuestChatMembers.CONTENT_URI,
            cv,
            "USERID=?",
            arrayOf(userId)
        )
    }
}
