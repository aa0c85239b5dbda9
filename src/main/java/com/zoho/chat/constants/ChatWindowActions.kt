package com.zoho.chat.constants

import android.graphics.drawable.Drawable
import com.zoho.cliq.chatclient.constants.MessageActionConstants
import java.util.Hashtable

/**
 * One row of a message's long-press sheet in the chat window (copy, reply, react ...). type says
 * which action it is and is what the sheet's click handler switches on; 12 is an extension's
 * message action, which also carries that action (msgAction) and its app's details (name,
 * photo_id, sandbox ...) for the row's label and icon. 13 is the quick-reaction row.
 */
class ChatWindowActions(
    val title: String,
    val icon: Drawable?,
    val type: Int,
) {
    /** The extension action behind a type 12 row; null for built-in actions. */
    var msgAction: MessageActionConstants? = null

    /** Details of the app that owns a type 12 action; empty for built-in actions. */
    var appDetails: Hashtable<*, *> = Hashtable<Any, Any>()

    override fun toString(): String = "ChatWindowActions(title=$title, type=$type)"
}
