/*
 * Defines shared state and an abstract contract for screens that search and select channel
 * participants. Subclasses implement querying, selecting and unselecting users. They can publish
 * the chosen participants and the add button's progress through the mutable flows, which the UI
 * reads as StateFlows.
 */
package com.zoho.chat.channel.ui.viewmodels

import androidx.lifecycle.ViewModel

import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AllowedUsersViewModel : ViewModel() {

    var searchKey: String? = null

    val selectedUsersMap by lazy { HashSet<String>() }

    val _selectedUsers = MutableStateFlow<ArrayList<ChannelParticipant>>(arrayListOf())
    val selectedUsers: StateFlow<ArrayList<ChannelParticipant>> = _selectedUsers

    /**
     * Holds one of the companion's NONE, LOADING or SUCCESS codes, and starts at NONE.
     */
    val _addParticipantButtonState = MutableStateFlow<Int>(NONE)
    val addParticipantButtonState: StateFlow<Int> = _addParticipantButtonState

    abstract fun queryAllowedUsers(searchKey: String?)

    abstract fun selectUser(user: ChannelParticipant)

    abstract fun unselectUser(user: ChannelParticipant)


    companion object {
        const val NONE = 0
        const val LOADING = 1
        const val SUCCESS = 2
    }

}
