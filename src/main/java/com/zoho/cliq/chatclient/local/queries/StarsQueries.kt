/*
 * Maintains starred-message rows, identified by CHATID together with STIME. Rows can be deleted by
 * chat, by chat and time, by type, by a time cutoff within a chat, or all at once. Updates and
 * bulk inserts are also provided, and every delete and update goes through the Stars content URI.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

import java.util.ArrayList
import java.util.Hashtable

object StarsQueries {
    fun deleteStarByChId(cliqUser: CliqUser, chId: String) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "CHATID" + "=?", arrayOf(chId))
    }

    fun deleteStarByChIdAndTime(cliqUser: CliqUser, chId: String, time: String) {
        // Both the chat id and the message time must match, and both are bound as string
        // arguments.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
                "CHATID" + " =? AND " + "STIME" +
        " =? ", arrayOf(chId, time))
    }

    fun updateStarByChIdAndTime(cliqUser: CliqUser, cv: ContentValues, chId: String, msgTime: String) {
         CursorUtility.INSTANCE.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI, cv,
        "CHATID" + " =? AND " + "STIME" + " =? ",
        arrayOf(chId, msgTime))
    }

    fun deleteStars(cliqUser: CliqUser) {
        // A null selection removes every starred row.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI, null,
        null)
    }

    fun deleteStarsByType(cliqUser: CliqUser, type: Int) {
        // The type is converted to a string because selection arguments are strings.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "TYPE" + "=?", arrayOf(type.toString()))
    }

    fun insertStars(currentuser: CliqUser?, resolver: ContentResolver?, stars: ArrayList<Hashtable<Any?, Any?>?>?) {
        CursorUtility.INSTANCE.insertStars(currentuser, resolver, stars)
    }

    fun clearMsgBySTime(cliqUser: CliqUser, chId: String, clearTime: Long) {
        // Only chId is bound; clearTime is concatenated as a number. The cutoff is inclusive: with
        // clearTime=500, stars at STIME 499 and 500 are removed and 501 is kept.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "CHATID" + "=? and " + "STIME" + "<=" + clearTime,
        arrayOf(chId))
    }
}
