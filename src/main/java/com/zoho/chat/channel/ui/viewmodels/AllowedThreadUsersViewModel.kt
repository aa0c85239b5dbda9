/*
 * Loads the people who do not yet follow a thread, lets the user search and pick from them, and
 * adds the picks as followers. On creation, init fetches the candidates into allowedUsersList and
 * publishes them, or the filtered subset if a search key was already set, through allowedUsers.
 * queryAllowedUsers always filters that master list, never the last result, and dispatchResultSet
 * turns each list into a success or empty-state result. selectUser and unselectUser keep the
 * inherited selectedUsersMap and _selectedUsers in step, and addFollowersToThread sends the
 * selected ids.
 */
package com.zoho.chat.channel.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.channel.domain.entities.ParticipantData
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.utils.ThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AllowedThreadUsersViewModel(
    internal val cliqUser: CliqUser,
    internal val threadChatId : String,
) : AllowedUsersViewModel() {


    /**
     * Each query cancels the previous one, so a slow earlier filter cannot overwrite a newer
     * result.
     */
    private var searchJob: Job? = null
    private val _allowedUsers: MutableStateFlow<Result<ParticipantData<List<ChannelParticipant>>?>> = MutableStateFlow(
        Result.loading(null)
    )

    val allowedUsers : StateFlow<Result<ParticipantData<List<ChannelParticipant>>?>> = _allowedUsers

    /**
     * Read once at construction; when true, emails are not matched during search.
     */
    val restrictMail = !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()

    /**
     * Master candidate list, sorted by display name then email; only init replaces it, and every
     * search reads from it.
     */
    internal val allowedUsersList : ArrayList<ChannelParticipant> = arrayListOf()

    private val channelsRepository: ChannelsRepository by lazy { ChannelsRepository(cliqUser) }

    /**
     * If the fetch returns null or an empty list, the master list stays empty and an empty state
     * is shown; a search typed before the fetch finished is reapplied afterwards.
     */
    init {
        viewModelScope.launch {
            _allowedUsers.value = Result.loading(null)
            val nonFollowers = channelsRepository.getNonFollowers(threadChatId)
            if (nonFollowers?.usersList?.isNotEmpty() == true) {
                allowedUsersList.clear()
                nonFollowers?.usersList?.let { allowedUsersList.addAll(it.sortedWith(compareBy({ it.dName }, { it.email }))) }
            }
            if (searchKey.isNullOrEmpty()){
                dispatchResultSet(allowedUsersList)
            } else {
                queryAllowedUsers(searchKey)
            }
        }
    }

    private fun dispatchResultSet(usersList : List<ChannelParticipant>,searchStr : String? = null, showLoaderAtBottom: Boolean = false) {
        // The flag marks whether the empty result came from a search: no match for "zz" gives
        // true, while no candidates at all gives false.
        _allowedUsers.value = if (usersList.isEmpty()) Result.emptyState(uiText = UiText.DynamicString(""), searchStr.isNullOrEmpty().not()) else Result.success(ParticipantData(usersList,searchStr,showLoaderAtBottom))
    }

    /**
     * Does nothing when nothing is selected; the button state goes to 1 before the call and 2
     * after it, on the IO dispatcher.
     */
    fun addFollowersToThread() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (selectedUsersMap.size > 0) {
                    _addParticipantButtonState.value = 1
                    ThreadUtil.addOrRemoveThreadFollowers(cliqUser,threadChatId,selectedUsersMap.toList(),"add")
                    _addParticipantButtonState.value = 2
                }
            }
        }
    }

    /**
     * A null or empty key, or an empty master list, shows the whole unfiltered list.
     */
    override fun queryAllowedUsers(searchKey: String?) {
        searchJob?.cancel()
        this.searchKey = searchKey
        searchKey?.let {
            if (it.isNotEmpty() && allowedUsersList.isNotEmpty()) {
                searchJob = viewModelScope.launch {
                    val filteredList = withContext(Dispatchers.IO) {
                            // Entries scoring -1 sort first, with keys checked in this order: name
                            // starts with the key (case-sensitive), name contains it, then the
                            // same two tests on email. For key "an", "anil" precedes "Anna", which
                            // only matches ignoring case; the stable sort keeps name/email order
                            // among ties.
                            allowedUsersList.filter { participant ->
                                participant.dName.contains(it,ignoreCase = true) || (!restrictMail && participant.email.contains(it,true))
                            }.sortedWith(
                                compareBy(
                                    {it ->
                                        if (it.dName.startsWith(searchKey)) -1 else 1
                                    },
                                    {it ->
                                        if (it.dName.contains(searchKey,ignoreCase = true)) -1 else 1
                                    },
                                    {it ->
                                        if (it.email.startsWith(searchKey)) -1 else 1
                                    },
                                    {it ->
                                        if (it.email.contains(searchKey,ignoreCase = true)) -1 else 1
                                    })
                            )
                    }
                    // Passing the key marks an empty result as a search miss.
                    dispatchResultSet(filteredList, it)
                }
            } else {
                dispatchResultSet(allowedUsersList)
            }
        } ?: dispatchResultSet(allowedUsersList)
    }

    /**
     * A new list is built instead of changing the current one, so the flow gets a new value.
     */
    override fun selectUser(user: ChannelParticipant) {
        selectedUsersMap.add(user.zuid)
        val usersList = arrayListOf<ChannelParticipant>()
        usersList.addAll(_selectedUsers.value)
        usersList.add(user)
        _selectedUsers.value = usersList
    }

    /**
     * Removes only the first equal entry from the displayed selection.
     */
    override fun unselectUser(user: ChannelParticipant) {
        selectedUsersMap.remove(user.zuid)
        val usersList = arrayListOf<ChannelParticipant>()
        usersList.addAll(_selectedUsers.value)
        usersList.remove(user)
        _selectedUsers.value = usersList
    }

    /**
     * Builds this ViewModel with the given user and thread id; any other requested class throws.
     */
    class AllowedThreadUsersViewModelFactory(
        private val currentUser: CliqUser,
        private val chatId: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AllowedThreadUsersViewModel::class.java)) {
                return AllowedThreadUsersViewModel(currentUser,chatId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
