/*
 * Loads the users who may be added to a channel, keeps them searchable and sorted, and submits the
 * ones picked. Every fetch goes through fetchAllowedUsers, which cancels the prior job, appends
 * the repository rows to usersList, sorts them and publishes a Result on allowedUsers.
 * queryAllowedUsers clears that list first so a new search starts fresh. Picks are kept as zuids
 * in selectedUsersMap and as participants in _selectedUsers.
 */
package com.zoho.chat.channel.ui.viewmodels

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.channel.domain.entities.ParticipantData
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AllowedChannelUsersViewModel(
    currentUser: CliqUser,
    private val chatId: String,
    private val channelId: String
) : AllowedUsersViewModel() {

    // Jobs
    private var fetchAllowedUsersJob: Job? = null

    // Pagination
    private var nextToken: String? = null

    // UI states
    private val _allowedUsers: MutableStateFlow<Result<ParticipantData<List<ChannelParticipant>>>> =
        MutableStateFlow(Result.loading(null))
    val allowedUsers: StateFlow<Result<ParticipantData<List<ChannelParticipant>>>> =
        _allowedUsers

    /**
     * Rows shown to the UI. Each fetch appends to it and only queryAllowedUsers empties it, so it
     * is the object placed inside each success Result.
     */
    private val usersList = ArrayList<ChannelParticipant>()

    // Data
    private val channelsRepository = ChannelsRepository(currentUser)
    /**
     * True when the client configuration turns email visibility off. fetchAllowedUsers then
     * matches searches on display name only.
     */
    val restrictMail =
        !ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()

    init {
        fetchAllowedUsers(null, null)
    }


    private fun fetchAllowedUsers(
        searchKey: String?,
        nextToken: String? = null
    ) {
        // Only the latest request should write into usersList. A stale search finishing later
        // would otherwise append its rows to the new results.
        fetchAllowedUsersJob?.cancel()

        fetchAllowedUsersJob = viewModelScope.launch {
            val allowedUsersData =
                channelsRepository.getAllowedChannelUsers(chatId, channelId, searchKey, nextToken)

            withContext(Dispatchers.Main) {
                allowedUsersData?.usersList?.let {
                    // With emails hidden, rows that matched the search only by email are dropped.
                    // The display-name check ignores case.
                    if (restrictMail && !searchKey.isNullOrEmpty())
                        usersList.addAll(it.filter { it.dName.contains(searchKey, true) })
                    else
                        usersList.addAll(it)
                }

                if (!searchKey.isNullOrEmpty() && usersList.size > 1) {
                    // Each selector yields -1 for a match and 1 otherwise, so ascending order puts
                    // matches first, compared in this order. For key "an", "Anna" fails the
                    // case-sensitive startsWith (1) but passes the case-insensitive contains (-1),
                    // so it sorts after "andrew" yet before a name that matches only by email.
                    usersList.sortWith(compareBy({ if (it.dName.startsWith(searchKey)) -1 else 1 },
                        { if (it.dName.contains(searchKey,true) == true) -1 else 1 }
                        ,{ if (it.email.startsWith(searchKey)) -1 else 1 }
                        , { if (it.email.contains(searchKey ,true) == true) -1 else 1 }))
                } else {
                    // Without a search key, or with at most one row, rows are sorted by display
                    // name, then by email.
                    usersList.sortWith(
                        compareBy(
                            ChannelParticipant::dName,
                            ChannelParticipant::email
                        )
                    )
                }

                _allowedUsers.value =
                    if (usersList.size == 0)
                        // The flag is true only when no search key was given, letting the UI tell
                        // an empty list from a search with no hits.
                        Result.emptyState(
                            UiText.DynamicString(""), searchKey.isNullOrEmpty()
                        )
                    else Result.success(
                        data = ParticipantData(
                            usersList,
                            this@AllowedChannelUsersViewModel.searchKey,
                            !nextToken.isNullOrEmpty()
                        )
                    )

            }
        }
    }

    /**
     * Does nothing when no user is selected. The button state goes to 1 while the request runs,
     * then to 2 on success or 0 on failure.
     */
    fun addUsersToChannel() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                if (selectedUsersMap.size <= 0)
                    return@withContext

                _addParticipantButtonState.value = 1
                val csv = selectedUsersMap.joinToString(",")

                val status = channelsRepository.addUsersToChannel(channelId, csv)

                if (status) {
                    // On success a local broadcast carrying the chat id asks "chatmessage"
                    // listeners to refresh the member list.
                    val intent = Intent("chatmessage")
                    val extras = MiscHelpers.createBundle("message", "memberremoterefresh")
                    extras.putString("chid", chatId)
                    intent.putExtras(extras)
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                    _addParticipantButtonState.value = 2

                } else {
                    _addParticipantButtonState.value = 0
                }
            }
        }
    }

    /**
     * Resets paging, rows and search key and shows loading before fetching, so rows from the
     * previous search never mix with the new ones.
     */
    override fun queryAllowedUsers(searchKey: String?) {
        // Reset data
        this.nextToken = null
        usersList.clear()
        _allowedUsers.value = Result.loading(null)
        this.searchKey = searchKey

        fetchAllowedUsers(searchKey, null)
    }


    override fun selectUser(user: ChannelParticipant) {
        selectedUsersMap.add(user.zuid)

        // A new list is built because StateFlow only emits when the assigned value is unequal to
        // the current one.
        val tempList = ArrayList<ChannelParticipant>()
        tempList.addAll(_selectedUsers.value)
        tempList.add(user)

        _selectedUsers.value = tempList
    }

    override fun unselectUser(user: ChannelParticipant) {
        selectedUsersMap.remove(user.zuid)

        val tempList = ArrayList<ChannelParticipant>()
        tempList.addAll(_selectedUsers.value)
        tempList.remove(user)

        _selectedUsers.value = tempList

    }

    class AllowedChannelUsersViewModelFactory(
        private val currentUser: CliqUser,
        private val chatId: String,
        private val channelId: String,
    ) : ViewModelProvider.Factory {
        /**
         * Builds the model only for classes assignable from AllowedChannelUsersViewModel; any
         * other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AllowedChannelUsersViewModel::class.java))
                return AllowedChannelUsersViewModel(
                    currentUser,
                    chatId,
                    channelId
                ) as T

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
