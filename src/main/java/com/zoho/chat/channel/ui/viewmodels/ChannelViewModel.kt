/*
 * Loads channel lists for one user on the IO dispatcher and exposes them for the UI to observe.
 * fetchChannels and fetchNewChannelList read from a repository, set each channel's icon from its
 * count and open type, and publish the results to flows. The join-loading list holds channel IDs
 * that updateJoinLoadingState adds and removeJoinLoadingState clears.
 */
package com.zoho.chat.channel.ui.viewmodels

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.chat.channel.ChannelUtil
import com.zoho.chat.channel.UIState
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.domain.entities.Channel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChannelViewModel(val currentUser: CliqUser):ViewModel() {

    private val channelsRepository = ChannelsRepository(currentUser)
    /**
     * Starts as Loading, and fetchChannels replaces it with Success holding the channels grouped
     * by their SC name.
     */
    internal val channelListStateFlow : MutableStateFlow<UIState> = MutableStateFlow(UIState.Loading)
    val newChannelListFlowLocal : MutableStateFlow<List<Channel>> = MutableStateFlow(emptyList())
    private val _joinButtonLoadingStateList: MutableState<List<String>> by lazy { mutableStateOf(ArrayList<String>()) }
    val joinButtonLoadingStateList: State<List<String>> = _joinButtonLoadingStateList

    /**
     * Lets ViewModelProvider build this view model with the user it needs, and any other requested
     * class throws IllegalArgumentException.
     */
    class ChannelViewModelFactory(private val currentUser: CliqUser) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ChannelViewModel(currentUser) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun fetchChannels(searchMessage: String? , context : Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // map changes each channel in place and returns the same object, so the list holds the
            // repository's instances with their icons set.
            val list = channelsRepository.getChannelList(searchMessage).map {
                it.channelIcon = ChannelUtil.getChannelIcon(it.scIDCount , it.openType)
                it
            }
            // groupBy keeps list order within each group and orders keys by first appearance, e.g.
            // channels A, B, C named X, Y, X give {X: [A, C], Y: [B]}.
            channelListStateFlow.value = UIState.Success(list.groupBy {
                it.getSCName(currentUser,context)
            })
        }
    }

    fun fetchNewChannelList(){
        viewModelScope.launch(Dispatchers.IO) {
            val list = channelsRepository.getNewChannelList().map {
                it.channelIcon = ChannelUtil.getChannelIcon(it.scIDCount , it.openType)
                it
            }
            newChannelListFlowLocal.value = list
        }
    }

    fun removeJoinLoadingState(channelID: String){
        // Both methods write back a new ArrayList, so the state sees a change.
        var popOverState = ArrayList(_joinButtonLoadingStateList.value)
        // Removing an ID that is not present leaves the contents unchanged, but a new copy is
        // still assigned.
        if(popOverState.contains(channelID)){
            popOverState.remove(channelID)
        }
        _joinButtonLoadingStateList.value = popOverState
    }

    fun updateJoinLoadingState(channelID: String){
        var popOverState = ArrayList(_joinButtonLoadingStateList.value)
        // The contains check keeps each ID in the list at most once, so a single
        // removeJoinLoadingState call clears it.
        if(!popOverState.contains(channelID)){
            popOverState.add(channelID)
        }
        _joinButtonLoadingStateList.value = popOverState
    }
}
