/*
 * Carries a suggestion result of type T with its query and display flags.
 */
package com.zoho.cliq.chatclient.chats.domain

data class ChatSuggestionData<T>(
     val participantsData : T?,
     val searchStr : String?,
     val showLoaderAtBottom : Boolean = false,
     val specialMentionEnabled : Boolean = false
)
