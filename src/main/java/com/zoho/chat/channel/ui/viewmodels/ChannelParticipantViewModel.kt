/*
 * Backs a channel's participant list by reading the locally stored participant rows and the chat
 * object, publishing them through participantsData as loading, success or empty-state results, and
 * fetching more pages from the server through ChannelsRepository. Server fetch callbacks end in
 * refreshParticipants, which re-reads the local store, so fetched members reach the screen only
 * through that store. Search filters participantsResult in memory when the sync data reports
 * complete data; otherwise it asks the server one page at a time. While a search key is set,
 * refreshes still update participantsResult but leave participantsData alone, so search results
 * stay on screen.
 */
package com.zoho.chat.channel.ui.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelMemberSyncData
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes
import com.zoho.cliq.chatclient.channel.domain.entities.ParticipantData
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.utils.channel.ChannelUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the participant state for one chat id; the nested factory builds it from the user and chat
 * id.
 */
class ChannelParticipantViewModel(private val currentUser: CliqUser, private val chatId:String): ViewModel() {

    private val channelsRepository: ChannelsRepository = ChannelsRepository(currentUser)
    /**
     * Stays 0 until the init load has read the chat, then holds chat.type.
     */
    var cType: Int = 0
    val chatObj: MutableLiveData<ChannelChat?> = MutableLiveData<ChannelChat?>()
    /**
     * The second ParticipantData argument is the search query, or null for the plain list. The
     * third is true when the sync data reports incomplete data, or during a server search when
     * another page token exists.
     */
    val participantsData = MutableLiveData< Result<ParticipantData<ArrayList<HashMap<*,*>>>?>> ()

    /**
     * Kept current by the flow collected in init and null until its first emission; checks compare
     * with == true or == false, so null matches neither.
     */
    private var channelMemberSyncData: ChannelMemberSyncData? = null

    private var refreshRemoteJob: Job? = null

    private var refreshJob: Job? = null

    private var searchJob: Job? = null

    /**
     * Set while a page fetch for that token is running, which stops loadNextParticipantPage from
     * starting another; cleared in the fetchParticipants callback.
     */
    private var currentNextToken: String? = null

    /**
     * Last list read from the local store; the in-memory search filters this list.
     */
    private val participantsResult = ArrayList<HashMap<*, *>>()

    /**
     * Token for the next server search page; null when there is none and while a page request is
     * running.
     */
    private var searchNextToken: String? = null
    private var searchKey: String? = null
    private var searchList: ArrayList<HashMap<*,*>> = ArrayList()

    // E-mail addresses are not searched when e-mail visibility is disabled
    private val restrictMail: Boolean = run {
        val moduleConfigHashMap = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig
        val emailVisibilityEnabled = (moduleConfigHashMap).isEmailVisibilityEnabled()
        !emailVisibilityEnabled
    }

    private val _invitedUserExistsState = MutableLiveData<Boolean>()
    val invitedUserExistsState: LiveData<Boolean>
        get() = _invitedUserExistsState

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // This collect lasts as long as viewModelScope, so every newer sync record
                // replaces channelMemberSyncData.
                channelsRepository.getChannelMemberSyncData(chatId).collect{
                    channelMemberSyncData = it
                }
            }
        }

        // Kept in refreshRemoteJob so that refreshRemote does not start a second fetch while this
        // first load is still running.
        refreshRemoteJob = viewModelScope.launch {
            participantsData.value = com.zoho.cliq.chatclient.channel.domain.Result.loading(null)
            withContext(Dispatchers.IO){

                val chat = ChatServiceUtil.getChatObj(currentUser, chatId) as ChannelChat

                // External channels also fetch restricted members; on success the invited-user
                // check updates invitedUserExistsState, and a failure is only logged.
                if (chat.channeltype == ChannelTypes.EXTERNAL_CHANNEL.channelType) {
                    channelsRepository.fetchRestrictedChannelMembers(
                        ChannelTypes.EXTERNAL_CHANNEL.channelType,
                        chatId,
                        object : ChannelsRepository.GuestUserInviteCallback {
                            override fun onGuestUsersFetchSuccess() {
                                checkInvitedUserExists(chatId)
                            }

                            override fun onGuestUsersFetchFailed(e: Exception) {
                                Log.e("ChannelParticipantVM", Log.getStackTraceString(e))
                            }
                        })
                }
                delay(10)
                cType = chat.type

                val participants = channelsRepository.getChannelParticipants(chatId)
                withContext(Dispatchers.Main) {
                    chatObj.value = chat
                    if (participants.isNotEmpty()) {
                        participantsResult.clear()
                        participantsResult.addAll(participants)
                        // participantsResult is refreshed either way, but an active search result
                        // is not overwritten.
                        if (searchKey.isNullOrEmpty()) {
                            participantsData.value =
                                com.zoho.cliq.chatclient.channel.domain.Result.success(
                                    ParticipantData(
                                        participants,
                                        null,
                                        channelMemberSyncData?.hasCompleteData == false
                                    )
                                )
                        }
                    }
                    // A null sync record also passes this check, so the first server page is
                    // fetched whenever sync is not known to be true.
                    if (channelMemberSyncData?.sync != true) {
                        fetchParticipants(null)
                    }
                }
            }
        }

    }


    fun checkInvitedUserExists(chatID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher.
            _invitedUserExistsState.postValue(channelsRepository.checkInvitedUserExists(chatID))
        }
    }

    /**
     * The callback gets the token of the page just fetched; when it matches the one in flight,
     * currentNextToken is cleared so the next page can be asked for. For example, currentNextToken
     * "t1" and a callback with "t1" leave it null. Each callback then rereads local storage
     * through refreshParticipants.
     */
    private suspend fun fetchParticipants(nextSetToken: String?){
        channelsRepository.fetchChannelParticipants(chatId, nextSetToken){ nextToken->
            if (currentNextToken == nextToken) {
                currentNextToken = null
            }
            refreshParticipants()
        }
    }

    /**
     * Search paging comes first; plain paging runs only without a search key, so a search with no
     * next token loads nothing.
     */
    fun onPageReachedEnd() {
        if (hasMoreSearchToLoad()) {
            loadNextSearch()
        }else if (searchKey.isNullOrEmpty()){
            loadNextParticipantPage()
        }
    }

    private fun loadNextParticipantPage() {
        // Needs no fetch in flight, a next token in the sync data, and sync == true.
        if (currentNextToken.isNullOrEmpty() && !channelMemberSyncData?.nextToken.isNullOrEmpty()) {
            if (channelMemberSyncData?.sync == true) {
                currentNextToken = channelMemberSyncData?.nextToken
                viewModelScope.launch{
                    fetchParticipants(currentNextToken)
                }
            }
        }
    }


    fun queryData(searchKey: String?) {
        // Clears all search state and republishes the local list. An empty list gives an empty
        // state flagged false, unlike the true used for searches.
        if (searchKey.isNullOrEmpty()){
            searchNextToken = null
            this.searchKey = null
            searchList.clear()
            searchJob?.cancel()
            // Only an explicit false refetches page one; a null sync record does not.
            if (channelMemberSyncData?.sync == false) {
                viewModelScope.launch{
                    fetchParticipants(null)
                }
            }

            participantsData.value = if (participantsResult.isNotEmpty()){
                com.zoho.cliq.chatclient.channel.domain.Result.success(ParticipantData(participantsResult, null, channelMemberSyncData?.hasCompleteData == false))
            } else{
                com.zoho.cliq.chatclient.channel.domain.Result.emptyState(UiText.DynamicString(""),false)
            }
            return
        }
        this.searchKey = searchKey
        searchParticipants(searchKey)
    }

    private fun hasMoreSearchToLoad(): Boolean {
        // True only with both an active key and a pending server token.
        return !searchKey.isNullOrEmpty() && !searchNextToken.isNullOrEmpty()
    }

    private fun loadNextSearch() {
        if (!searchKey.isNullOrEmpty() && !searchNextToken.isNullOrEmpty()) {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                val nextToken = searchNextToken
                // The token is cleared before the request so repeated end-of-page calls don't
                // fetch the same page twice; the callback sets the new one.
                searchNextToken = null
                searchParticipants(searchKey!!, nextToken)
            }
        }
    }

    /**
     * Cancels any running search so that only the latest query publishes.
     */
    private fun searchParticipants(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchKey = query
            participantsData.value = com.zoho.cliq.chatclient.channel.domain.Result.loading(null)
            if (channelMemberSyncData?.hasCompleteData == true) {
                searchList.clear()
                // A query of "an" matches a DNAME of "Dana" because case is ignored; EMAIL is
                // checked only when restrictMail is false.
                val filteredList = participantsResult.filter {
                    (it["DNAME"] as? String)?.contains(query, ignoreCase = true) == true ||
                            (!restrictMail && (it["EMAIL"] as? String)?.contains(query, ignoreCase = true) == true)
                }
                val sortedList = with(ChannelUtil) { ArrayList(filteredList).sortChannelParticipants(query) }
                searchList.addAll(sortedList)

                participantsData.value = if (searchList.isNotEmpty()) {
                    com.zoho.cliq.chatclient.channel.domain.Result.success(
                        ParticipantData(
                            searchList,
                            query
                        )
                    )
                } else {
                    com.zoho.cliq.chatclient.channel.domain.Result.emptyState(
                        UiText.DynamicString(""),
                        true
                    )
                }
            } else {
                // The server path starts from an empty list, because each callback appends its
                // page to searchList.
                searchList.clear()
                searchParticipants(query, null)
            }
        }
    }

    private suspend fun searchParticipants(
        query: String,
        nextToken: String?) {
        // Uses the ChannelChat loaded by init or a refresh, or reads it when not yet loaded.
        val channelChat = chatObj.value ?: withContext(Dispatchers.IO) {
            ChatServiceUtil.getChatObj(currentUser, chatId) as? ChannelChat
        } ?: return
        // The callback passes back the query and next token of that request, which shadow the
        // outer names.
        channelsRepository.searchChannelParticipants(chatId, channelChat.channelid, query, nextToken){ query, nextToken, searchResult ->
            val participants = searchResult?.toDomainEntity(currentUser)
            // Drops results for an old query: if the key changed from "al" to "bo" before the "al"
            // page arrived, that page is ignored.
            if (!searchKey.isNullOrEmpty() && searchKey == query) {
                val combinedList = ArrayList<HashMap<*,*>>().apply {
                    addAll(searchList)
                    participants?.let { addAll(with(ChannelUtil) { it.sortChannelParticipants(query) }) }
                }
                searchList.clear()
                // toSet keeps first-seen order while removing equal maps, so earlier pages keep
                // their positions and each new page follows, sorted on its own.
                searchList.addAll(combinedList.toSet())
                withContext(Dispatchers.Main) {
                    searchNextToken = nextToken
                    participantsData.value = if (searchList.isNotEmpty()){
                        com.zoho.cliq.chatclient.channel.domain.Result.success(ParticipantData(searchList, query, !nextToken.isNullOrEmpty()))
                    }else{
                        com.zoho.cliq.chatclient.channel.domain.Result.emptyState(UiText.DynamicString(""),true)
                    }
                }
            }
        }
    }


    fun refreshParticipants() {
        // Cancelling the earlier refresh means only the latest local read publishes.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val chat = ChatServiceUtil.getChatObj(currentUser, chatId)
                val participants = channelsRepository.getChannelParticipants(chatId)
                withContext(Dispatchers.Main) {
                    chatObj.value = chat as ChannelChat?
                    participantsResult.clear()
                    participantsResult.addAll(participants)
                    if (searchKey.isNullOrEmpty()){
                        participantsData.value = if (participants.isEmpty()) {
                            com.zoho.cliq.chatclient.channel.domain.Result.emptyState(UiText.DynamicString(""),false)
                        }else{
                            com.zoho.cliq.chatclient.channel.domain.Result.success(
                                ParticipantData(
                                    participants,
                                    null,
                                    channelMemberSyncData?.hasCompleteData == false
                                )
                            )
                        }
                    }

                }
            }
        }
    }


    fun refreshRemote(){
        refreshRemoteJob?.let {
            if (!it.isActive){
                // Runs only once the previous job has finished, and then fetches page one from the
                // server again; while the job is still active, the call does nothing.
                refreshRemoteJob = viewModelScope.launch{
                    fetchParticipants(null)
                }
            }
        }
    }

    /**
     * Lets ViewModelProvider create the view model with a user and chat id, which the default
     * factory cannot supply.
     */
    class ChannelParticipantViewModelFactory(private val currentUser: CliqUser, private val chId: String): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelParticipantViewModel::class.java)) {
                return ChannelParticipantViewModel(currentUser, chId) as T
            }
            // Any class other than ChannelParticipantViewModel or its supertypes is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
