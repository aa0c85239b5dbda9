/*
 * Readable labels for where a call began, fit for AVLog.source, which submit sends under the
 * source key.
 */
package com.zoho.chat.log

object AVInitSourceTypes {
    const val SYSTEM_API = "System Api"
    const val CHAT_ACTION = "Chat Action"
    const val CALL_HISTORY = "Call History"
    const val CHAT = "Chats List"
    const val CHAT_HEADER = "Chat Header"
    const val PROFILE = "Profile Info"

}
