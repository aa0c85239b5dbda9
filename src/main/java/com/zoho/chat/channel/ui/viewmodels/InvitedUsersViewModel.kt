/*
 * Keeps the invited-user list for one chat, plus the results of resend and revoke requests, as
 * LiveData for observers. On creation it clears the locally stored invited users for the chat,
 * then asks the repository to fetch external-channel members. Whether that fetch succeeds or
 * fails, it starts collecting the stored invited-users flow into the list. A search cancels the
 * collection that is running and starts a filtered one. Resend and revoke each post their
 * repository result to their own LiveData.
 */
package com.zoho.chat.channel.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.InvitedUsers
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InvitedUsersViewModel(cliqUser: CliqUser, private val chatID : String) : ViewModel() {
    private val channelsRepository = ChannelsRepository(cliqUser)
    private val _invitedUsersList = MutableLiveData<List<InvitedUsers>>()
    val invitedUsersLiveData : LiveData<List<InvitedUsers>> get() = _invitedUsersList
    private val _resendInviteState = MutableLiveData<Boolean?>()
    val resendInviteState : LiveData<Boolean?> get() = _resendInviteState
    private val _revokeInviteState = MutableLiveData<Int?>()
    val revokeInviteState : LiveData<Int?> get() = _revokeInviteState

    /**
     * Holds the collection that currently posts to the list; queryInvitedUser cancels it before
     * replacing it.
     */
    private var querySearchJob: Job? = null


    init {
        viewModelScope.launch(Dispatchers.IO) {
            channelsRepository.clearInvitedUsersList(chatID)

            // Whether the fetch succeeds or fails, the locally stored invited users are loaded
            channelsRepository.fetchRestrictedChannelMembers(
                ChannelTypes.EXTERNAL_CHANNEL.channelType, chatID, object : ChannelsRepository.GuestUserInviteCallback {
                    override fun onGuestUsersFetchSuccess() {
                        // The collection keeps running and reposts on every emission until the job
                        // is cancelled or the ViewModel is cleared.
                        querySearchJob = viewModelScope.launch(Dispatchers.IO) {
                            channelsRepository.getInvitedUsers(chatID).collect{
                                _invitedUsersList.postValue(it)
                            }
                        }
                    }

                    override fun onGuestUsersFetchFailed(e: Exception) {
                        querySearchJob = viewModelScope.launch(Dispatchers.IO) {
                            channelsRepository.getInvitedUsers(chatID).collect{
                                _invitedUsersList.postValue(it)
                            }
                        }
                    }
                })
        }
    }

    fun queryInvitedUser(queryText : String){
        // Cancelling first stops an older flow from overwriting the newer query's results after
        // they arrive.
        querySearchJob?.cancel()
        querySearchJob = viewModelScope.launch(Dispatchers.IO) {
            channelsRepository.getInvitedUsersByQuery(chatID, queryText).collect{
                _invitedUsersList.postValue(it)
            }
        }
    }

    /**
     * This chatID parameter shadows the constructor's property, so the caller chooses the chat.
     * Note the argument order differs from revokeInvite.
     */
    fun resendInvite(userMail: String, chatID : String) {
        viewModelScope.launch(Dispatchers.IO) {
            _resendInviteState.postValue(channelsRepository.resendInvite(chatID, userMail))
        }
    }

    /**
     * The Int result is posted as is; the LiveData holds null until the first revoke completes.
     */
    fun revokeInvite(chatID : String, userMail: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _revokeInviteState.postValue(channelsRepository.revokeInvite(chatID, userMail))
        }
    }

    class InvitedUsersViewModelFactory(
        private val currentUser: CliqUser,
        private val chId : String
    ) : ViewModelProvider.Factory {
        /**
         * The ViewModel needs a user and a chat ID, so the default factory can't build it; any
         * other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(InvitedUsersViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return InvitedUsersViewModel(currentUser, chId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
