/*
 * Produces mention suggestions for a chat composer. Each call cancels the previous lookup, stores
 * the trigger character, query and editable on the inherited state, and searches on the IO
 * dispatcher. '@' queries read matching participants from the suggestions repository and dispatch
 * them as one non-paged result set. Other trigger characters go to the inherited channel
 * suggestion path.
 */
package com.zoho.chat.chats.ui.viewmodels

import android.text.Editable
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.data.toMentionSuggestionDomainEntity
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.chats.domain.UserListing
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatSuggestionViewModel : ComposerSuggestionViewModel(){
    private var mentionsJob: Job? = null

    override fun handleMentions(mentionedChar: Char, query:String, cliqUser: CliqUser, chatId: String, editable: Editable?, chat: Chat) {

        // Cancelling first means only the latest keystroke's search should reach
        // dispatchResultSet.
        mentionsJob?.cancel()
        this.mentionedChar = mentionedChar
        searchQuery = query
        this.editable = editable
        mentionsJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (!isActive) return@withContext

                if(mentionedChar == '@') {
                    val chatSuggestionData = chatSuggestionsRepository.getUserSuggestionCursor(query,chatId,chat,editable,null,null,UserListing.ALL)
                    // Rechecked after the blocking repository read, so a search replaced during
                    // that read stops before dispatching stale results.
                    if (!isActive) return@withContext

                    val finalSuggestions  = chatSuggestionData.participantsData?.toMentionSuggestionDomainEntity()
                    // With fewer than three matches, for example two, the org user lookup is
                    // started and the same two are still dispatched. A null list counts as zero.
                    val filteredSuggestions: ArrayList<MentionSuggestion>? = if ((finalSuggestions?.size ?: 0) < 3) {
                        GetORGUsersInfoUtil().execute(cliqUser,null,query,null,true)
                        finalSuggestions
                    } else {
                        finalSuggestions
                    }
                    dispatchResultSet(filteredSuggestions,searchQuery,false)
                }else{
                    handleChannelSuggestion(mentionedChar, query, cliqUser, chatId, editable, chat)
                }
            }
        }
    }

    /**
     * There is no paging: every result arrives in a single batch, and onPageReachedEnd does
     * nothing.
     */
    override fun hasMoreToLoad(): Boolean = false

    override fun hasMoreSearchToLoad(): Boolean = false

    override fun onPageReachedEnd() {
        // No-op: Load more functionality is not supported by ChatSuggestionViewModel
    }
}
