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
        CursorUtility.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "CHATID" + "=?", arrayOf(chId))
    }

    fun deleteStarByChIdAndTime(cliqUser: CliqUser, chId: String, time: String) {
        CursorUtility.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
                "CHATID" + " =? AND " + "STIME" +
        " =? ", arrayOf(chId, time))
    }

    fun updateStarByChIdAndTime(cliqUser: CliqUser, cv: ContentValues, chId: String, msgTime: String) {
         CursorUtility.update(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI, cv,
        "CHATID" + " =? AND " + "STIME" + " =? ",
        arrayOf(chId, msgTime))
    }

    fun deleteStars(cliqUser: CliqUser) {
        CursorUtility.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI, null,
        null)
    }

    fun deleteStarsByType(cliqUser: CliqUser, type: Int) {
        CursorUtility.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "TYPE" + "=?", arrayOf(type.toString()))
    }

    fun insertStars(currentuser: CliqUser?, resolver: ContentResolver?, stars: ArrayList<Hashtable<Any?, Any?>?>?) {
        CursorUtility.insertStars(currentuser, resolver, stars)
    }

    fun clearMsgBySTime(cliqUser: CliqUser, chId: String, clearTime: Long) {
        CursorUtility.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.Stars.CONTENT_URI,
        "CHATID" + "=? and " + "STIME" + "<=" + clearTime,
        arrayOf(chId))
    }
}
