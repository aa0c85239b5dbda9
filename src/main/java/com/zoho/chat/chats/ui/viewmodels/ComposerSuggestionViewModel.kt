/*
 * Base ViewModel for composer mention suggestions: subclasses supply handleMentions and paging,
 * and every result reaches the UI through suggestionData. handleChannelSuggestion queries local
 * channel matches on the IO dispatcher and starts a server fetch when fewer than three are found.
 * It then hands the local list to dispatchResultSet, which switches to the main thread to post a
 * success or an empty state.
 */
package com.zoho.chat.chats.ui.viewmodels

import android.text.Editable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chats.data.ChatSuggestionsRepository
import com.zoho.cliq.chatclient.chats.data.toMentionSuggestionDomainEntity
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.domain.ChatSuggestionData
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

abstract class ComposerSuggestionViewModel : ViewModel() {

    /**
     * Created once per ViewModel instance, with the user that is current at construction time.
     */
    val chatSuggestionsRepository = ChatSuggestionsRepository(CommonUtil.getCurrentUser())

    val suggestionData =
        MutableLiveData<Result<ChatSuggestionData<ArrayList<MentionSuggestion>>>>()

    var mentionedChar: Char? = null
    var searchQuery: String? = null
    var chatData: Chat? = null
    var editable: Editable? = null

    abstract fun hasMoreToLoad(): Boolean
    abstract fun hasMoreSearchToLoad(): Boolean
    abstract fun onPageReachedEnd()

    open suspend fun handleChannelSuggestion(
        mentionedChar: Char,
        query: String,
        cliqUser: CliqUser,
        chatId: String,
        editable: Editable?,
        chat: Chat
    ) {
        withContext(Dispatchers.IO) {
            val channelSuggestionCursor = chatSuggestionsRepository.getChannelSuggestionCursor(query,chatId,editable)
            // Stops without fetching or publishing if the coroutine was cancelled during the
            // query, so a superseded search does not post its result.
            if (!isActive) return@withContext
            // Null when the cursor has no participantsData; the size check below counts that as
            // zero matches.
            var suggestionsList = channelSuggestionCursor.participantsData?.toMentionSuggestionDomainEntity()

            // Too few local results: fetch more channels from the server
            if (channelSuggestionCursor.participantsData?.count ?: 0 < 3) {
                // Channel type 2 searches within the org channel's teams
                if (ChannelServiceUtil.getChannelType(cliqUser, chatId) == 2) {
                    ChannelServiceUtil.fetchChannels(cliqUser, query, ChannelServiceUtil.getORGChannelTeamIdsForSearch(cliqUser, chatId))
                } else {
                    ChannelServiceUtil.fetchChannels(cliqUser, query, {}, {})
                }
            }

            // Posts the local list built before the fetch, with the searchQuery property rather
            // than the query argument. Example: with null participantsData the count is 0, which
            // is below 3, so a fetch starts and an empty state is posted.
            dispatchResultSet(suggestionsList, searchQuery,false)
        }
    }

    /**
     * A null or empty list becomes an empty state. Otherwise it becomes a success whose search
     * string is null when empty, and whose special-mention flag comes from the first entry.
     * Example: two entries, the first with isParticipant -1, and search "" give success with a
     * null query and the flag set to true.
     */
    suspend fun dispatchResultSet(
        suggestionsList: ArrayList<MentionSuggestion>?,
        searchStr: String?,
        showLoaderAtBottom: Boolean
    ) {
        val isSpecialMentionEnabled = suggestionsList?.isNotEmpty() == true && suggestionsList.get(0).isParticipant == -1
        withContext(Dispatchers.Main) {
            suggestionData.value =
                if ((suggestionsList?.size ?: 0) > 0) Result.success(
                    ChatSuggestionData(
                        suggestionsList, if (searchStr.isNullOrEmpty()) null else searchStr, showLoaderAtBottom, isSpecialMentionEnabled
                    )
                ) else Result.emptyState(UiText.DynamicString(""), false)
        }
    }
    fun resetData(){
        // Assigns the value directly, so, like any LiveData setValue call, this must run on the
        // main thread.
        suggestionData.value = Result.emptyState(UiText.DynamicString(""), false)
    }
    abstract fun handleMentions(
        mentionedChar: Char,
        query: String,
        cliqUser: CliqUser,
        chatId: String,
        editable: Editable?,
        chat: Chat
    )

    open fun setChatDetails(chatData: Chat) {
        this.chatData = chatData
    }
}
