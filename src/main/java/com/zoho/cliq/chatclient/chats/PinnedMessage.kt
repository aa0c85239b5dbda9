/*
 * Immutable record of one pinned message: its chat id, message uid, creator and message maps, and
 * creation and expiry times, each fixed in the constructor and exposed by getters.
 */
package com.zoho.cliq.chatclient.chats

import android.util.Log
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable

internal class PinnedMessage {

    private val chatid: String?
    private val msguid: String?
    private val creator: Hashtable<*, *>?
    private val created_time: Long
    /**
     * Raw message map; getMsgTime reads its origin_time or time entry.
     */
    private val message: Hashtable<*, *>?
    private val expiry_time: Long

    constructor (chatid: String?, msguid: String?, creator: Hashtable<*, *>?, created_time: Long, message: Hashtable<*, *>?, expiry_time: Long) {
        this.chatid = chatid
        this.msguid = msguid
        this.creator = creator
        this.created_time = created_time
        this.message = message
        this.expiry_time = expiry_time
    }

    fun getChatid(): String? {

        return chatid
    }

    fun getMsguid(): String? {
        return msguid
    }

    fun getCreator(): Hashtable<*, *>? {
        return creator
    }

    fun getCreated_time(): Long {
        return created_time
    }

    fun getMessage(): Hashtable<*, *>? {
        return message
    }

    fun getExpiry_time(): Long {
        return expiry_time
    }


    /**
     * Prefers origin_time over time when the message map has that key. A null message, or any
     * exception during the lookup, makes it return null.
     */
    fun getMsgTime(): String? {
        try {
            message?.let {
                return if (message.containsKey("origin_time")) {
                    ZCUtil.getString(message["origin_time"])
                } else {
                    ZCUtil.getString(message["time"])
                }
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return null
    }


}
