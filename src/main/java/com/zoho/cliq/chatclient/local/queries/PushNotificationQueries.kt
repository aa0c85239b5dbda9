/*
 * Keeps the local push notification rows, each with _id, CHID, SENDER, TYPE, MSG and TITLE. Rows
 * can be read, updated or deleted by _id, chat, sender or type. Writes use the content resolver on
 * the PushNotification URI, and inserts are forwarded to CursorUtility with the caller's resolver.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object PushNotificationQueries {

    fun getNotificationsByChId(cliqUser: CliqUser, chId: String): Cursor {
        // Returns all columns for every notification of the chat, in table order.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "pushnotification",
            null,
            "CHID=?",
            arrayOf(chId),
            null, null, null, null
        )
    }

    fun deletePushNotificationById(cliqUser: CliqUser, id: String) {
        // Deletes one notification, matched by its row _id.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PushNotification.CONTENT_URI,
            "_id=?",
            arrayOf(id)
        )
    }

    fun deletePushNotificationByChId(cliqUser: CliqUser, chId: String) {
        // Clears all notifications stored for the chat.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PushNotification.CONTENT_URI,
            "CHID=?",
            arrayOf(chId)
        )
    }

    fun deletePushNotificationBySenderId(cliqUser: CliqUser, sender: String) {
        // Clears notifications from this sender across all chats.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PushNotification.CONTENT_URI,
            "SENDER=?",
            arrayOf(sender)
        )
    }

    fun getNotificationMsgAndTitleByChId(cliqUser: CliqUser, chId: String): Cursor? {
        // Projects only _id, MSG and TITLE, in that order, for building a chat's notification
        // text.
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "pushnotification",
            arrayOf(
                "_id",
                "MSG",
                "TITLE"
            ),
            "CHID=?", arrayOf(chId),
            null, null, null, null
        )
    }

    fun deletePushNotifications(cliqUser: CliqUser) {
        // A null selection and null arguments delete every row behind the PushNotification URI.
        CursorUtility.INSTANCE.delete(
            cliqUser,
            CliqSdk.appContext.contentResolver,
            ZohoChatContract.PushNotification.CONTENT_URI,
            null, null
        )
    }

    /**
     * The type is written straight into the SQL as an integer, so no argument binding is needed.
     * For example, type 3 gives "TYPE=3". Sorting by _id DESC with limit 1 returns the row with
     * the highest _id.
     */
    fun getNotificationsByType(cliqUser: CliqUser, type: Int): Cursor? {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "pushnotification", null,
            "TYPE=" + type, null,
            null, null, "_id DESC ",
            "1"
        )
    }

    fun updatePushNotification(cliqUser: CliqUser, cv: ContentValues, id: String) {
        // Updates the cv columns of the row whose _id equals id.
        CursorUtility.INSTANCE.update(
            cliqUser,
            CliqSdk.appContext.contentResolver, ZohoChatContract.PushNotification.CONTENT_URI,
            cv, "_id=?", arrayOf(id)
        )
    }

    fun insertPushNotification(
        currentUser: CliqUser?,
        resolver: ContentResolver?,
        chId: String?,
        sender: String?,
        dName: String?,
        title: String?,
        message: String?,
        type: Int
    ): String? {
        // Returns the String from CursorUtility.insertPushNotification unchanged.
        return CursorUtility.INSTANCE.insertPushNotification(
            currentUser, resolver, chId, sender, dName,
            title, message, type
        )
    }
}
