/*
 * Handles a message-deletion broadcast for one chat. It removes the message row and checks whether
 * that message was the chat's latest. If so, it recomputes the chat history's last-message fields
 * from the newest remaining message and sends a local "popup" broadcast. Afterward it cancels the
 * message's notification and clears the notification summary. The "currentuser" extra picks the
 * user, with the current user as the default.
 */
package com.zoho.cliq.chatclient.chats.receivers

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NotificationUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper

class MessageDeleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            var cliqUser = CommonUtil.getCurrentUser(context)
            if (intent.getStringExtra("currentuser") != null) {
                cliqUser =
                    CommonUtil.getCurrentUser(context, intent.getStringExtra("currentuser"))
            }
            // "chid" names the chat and "msgid" the message.
            val chId = intent.getStringExtra("chid")
            val msgId = intent.getStringExtra("msgid")

            if (chId != null) {
                try {
                    // The message id is expected to carry its time as the second
                    // underscore-separated part. For example, "a_123_b" gives msgTime "123". A
                    // null id or one without an underscore throws, and the catch further down
                    // handles it.
                    val strArray = msgId!!.split("_".toRegex())
                        .toTypedArray()
                    val msgTime = strArray[1]

                    // This is the chat's recorded last-message time, which decides below whether
                    // the deleted message was the one shown as latest.
                    val cHLMTime = ChatServiceUtil.getLMTimeForID(cliqUser, chId)
                    CursorUtility.INSTANCE.delete(
                        cliqUser,
                        context.contentResolver,
                        ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
                        "CHATID=? and MSGID=?",
                        arrayOf(chId, msgId)
                    )

                    // A match means the chat history still shows the deleted message as its last
                    // message. In that case the summary is rebuilt from the newest remaining row.
                    // Otherwise the history is left untouched.
                    if (msgTime.toLong() == cHLMTime.toLong()) {
                        var cursor: Cursor? = null
                        // single quotes are doubled so the chat id cannot break out of the SQL literal
                        val query =
                            "select * from zohochathistorymessage where CHATID='" + chId.replace("'", "''") +
                                    "' order by LMTIME DESC limit 1"

                        try {
                            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
                        } catch (exp: Exception) {
                            Log.getStackTraceString(exp)
                        }

                        try {
                            // The query orders by LMTIME descending with limit 1, so the first row
                            // is the newest remaining message. If the chat has no messages left,
                            // nothing is updated and no broadcast is sent.
                            if (cursor != null && cursor.moveToNext()) {
                                val lmTime =
                                    cursor.getLong(cursor.getColumnIndex("LMTIME"))
                                val message =
                                    cursor.getString(cursor.getColumnIndex("MESSAGE"))
                                val zuid =
                                    cursor.getString(cursor.getColumnIndex("ZUID"))
                                val dname =
                                    cursor.getString(cursor.getColumnIndex("DNAME"))

                                val meta =
                                    cursor.getString(cursor.getColumnIndex("META"))

                                val MSGUID =
                                    cursor.getString(cursor.getColumnIndex("MSGUID"))

                                val type =
                                    cursor.getInt(cursor.getColumnIndex("TYPE"))

                                // Stays 12 unless the row's TYPE is one of the attachment,
                                // contact, event or location ordinals, which switch it to 20. This
                                // value is passed to getLastMessageInfo.
                                var msgType = 12

                                if (type == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal
                                    || type == ZohoChatContract.MSGTYPE.ATTOTHER.ordinal
                                    || type == ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal
                                    || type == ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal
                                    || type == ZohoChatContract.MSGTYPE.ATTCONTACT.ordinal
                                    || type == ZohoChatContract.MSGTYPE.EVENTS.ordinal
                                    || type == ZohoChatContract.MSGTYPE.LOCATION.ordinal
                                ) {
                                    msgType = 20
                                }

                                var obj: Any? = null

                                // META is parsed only when present. Otherwise getLastMessageInfo
                                // receives null for it.
                                if (meta != null) obj = HttpDataWraper.getObject(meta)
                                val info = ChatServiceUtil.getLastMessageInfo(
                                    zuid,
                                    dname,
                                    message,
                                    lmTime.toString() + "",
                                    msgType,
                                    obj,
                                    null,
                                    MSGUID
                                )

                                val cv = ContentValues()

                                cv.put("LMTIME", lmTime)
                                cv.put("LMSGINFO", info)

                                // Only LMTIME and LMSGINFO are written for this chat.
                                ChatHistoryQueries.updateHistoryByChId(cliqUser, cv, chId)

                                // The "popup" action carries message "popup" and index "0" as
                                // string extras to local listeners.
                                val in1 = Intent("popup")
                                val bun = Bundle()
                                bun.putString("message", "popup")
                                bun.putString("index", "" + 0)
                                in1.putExtras(bun)
                                LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
                                    .sendBroadcast(in1)
                            }
                        } catch (exp: Exception) {
                            Log.getStackTraceString(exp)
                        } finally {

                            // The cursor is closed in finally, so it is released even when reading
                            // a column throws.
                            try {
                                cursor?.close()
                            } catch (exp: Exception) {
                                Log.getStackTraceString(exp)
                            }

                        }
                    }
                } catch (exp: Exception) {
                    Log.getStackTraceString(exp)
                }

                // Runs whenever chid is present, even after the deletion steps above have failed,
                // because their exceptions are caught inside.
                NotificationUtil.cancelNotification(
                    cliqUser,
                    1000,
                    msgId
                )
            }

            // Runs even when chid is absent, with whatever msgid was supplied.
            NotificationUtil.clearSummary(cliqUser, msgId)
        } catch (exp: Exception) {
            Log.getStackTraceString(exp)
        }

    }
}
