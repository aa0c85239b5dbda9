/*
 * Builds mention-suggestion cursors by handing each call to one local data source that the
 * repository creates and keeps, together with the CliqUser it was built with. Channel suggestions
 * pass the query through as given. User suggestions first escape the query and then pick a query
 * by chat type.
 */
package com.zoho.cliq.chatclient.chats.data

import android.database.Cursor
import android.text.Editable

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.data.datasources.ChatSuggestionLocalDataSource
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.domain.ChatSuggestionData
import com.zoho.cliq.chatclient.chats.domain.UserListing

class ChatSuggestionsRepository
    constructor(private val cliqUser: CliqUser) {

    // One data source per repository, reused across every suggestion call.
    private val chatSuggestionLocalDataSource: ChatSuggestionLocalDataSource = ChatSuggestionLocalDataSource()


    fun getChannelSuggestionCursor(query: String,chid: String,editable: Editable?): ChatSuggestionData<Cursor> {
        return chatSuggestionLocalDataSource.getChannelSuggestionCursor(cliqUser,query,chid,editable)
    }

    fun getUserSuggestionCursor(query: String,
                                chid: String,
                                chat: Chat,
                                editable: Editable?,
                                participants: String?,
                                teamMembers: String?,
                                userListing: UserListing): ChatSuggestionData<Cursor> {

        // Doubling each single quote escapes it for an SQL string literal, so O'Neil becomes
        // O''Neil. The channel suggestion path skips this step.
        val searchText = query.replace("'", "''")

        // Only the ChannelChat branch receives teamMembers; for every other chat type that
        // argument is ignored.
        return if(chat !is ChannelChat){
            chatSuggestionLocalDataSource.getUserSuggestionCursor(cliqUser,searchText,chid,chat,editable,participants,userListing)
        } else {
            chatSuggestionLocalDataSource.getChannelChatSuggestionCursor(cliqUser,searchText,chid,chat,editable,participants,teamMembers,userListing)
        }
    }



}
