/*
 * Supplies mention and keyboard flags, an optional chat cache, and an input callback taking a
 * nullable unfurl type.
 */
package com.zoho.chat.chatview.listeners

import com.zoho.cliq.chatclient.chats.ChatCache

interface ChatSuggestionInterface {
    val isMentionsAllowed : Boolean
    val chatCacheData : ChatCache?
    val isKeyBoardVisible : Boolean
    fun onHandleInput(unfurlType:String?):Unit
}
