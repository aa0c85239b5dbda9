/*
 * Backs a screen for choosing a participant to hand host to before leaving. init stores the
 * NavController and collects the participant stream into assignHostList, which also sets
 * searchEnabled. Search input writes searchQuery and recomputes searchedUsers from that list. The
 * value in selectedHost is read only by assignAndLeave. init should run first, since navigation is
 * skipped while navController is null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.usecases.AssignHostAndLeaveUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetAssignHostAndLeaveUsersListUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssignHostAndLeaveViewModel : ViewModel() {
    var navController: NavController? = null
    private val _assignHostList: List<MeetingParticipant> = emptyList()
    var assignHostList = mutableStateOf(_assignHostList)
    /**
     * An empty string means no host is chosen, and assignAndLeave then does nothing.
     */
    var selectedHost: MutableState<String> = mutableStateOf("")

    var searchQuery = mutableStateOf("")
    var searchOpen = mutableStateOf(false)
    var searchEnabled = mutableStateOf(false)
    var searchedUsers = mutableStateOf(_assignHostList)

    private var _getAssignHostUsersListUseCase: GetAssignHostAndLeaveUsersListUseCase =
        GetAssignHostAndLeaveUsersListUseCase(CliqMeeting.meetingRepository)

    private var _assignHostAndLeaveUseCase: AssignHostAndLeaveUseCase =
        AssignHostAndLeaveUseCase(CliqMeeting.meetingRepository)

    fun init(navCtrlr: NavController) {
        this.navController = navCtrlr
        viewModelScope.launch {
            // A null flow is never collected, so the list stays empty. A null emission becomes an
            // empty list, and null entries are dropped.
            _getAssignHostUsersListUseCase()?.collect {
                assignHostList.value = it?.filterNotNull() ?: emptyList()
                // For example, 21 participants turn search on, while exactly 20 leave it off.
                searchEnabled.value = assignHostList.value.size > 20 // if search list > 20, show search option
            }
        }
    }

    fun onSearchValueChange(searchString: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchQuery.value = searchString
            searchContactUser()
        }
    }

    fun backClickAction() {
        // The first back press only closes search and clears the query. A later press navigates
        // up.
        if (searchOpen.value) {
            searchOpen.value = false
            searchQuery.value = ""
        } else {
            navController?.navigateUp()
        }
    }

    fun onCloseOrSearchClickAction() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!searchOpen.value) {
                searchOpen.value = true
            } else {
                if (searchQuery.value.isNotEmpty())
                    searchQuery.value = ""
                else if (searchQuery.value.isEmpty())
                    searchOpen.value = false
            }
        }
    }

    fun searchContactUser() {
        val query = searchQuery.value.lowercase()
        // Escaping makes the query literal, so "a.b" matches only that text. Both sides are
        // lowercased, and an empty query matches every name.
        searchedUsers.value =
            assignHostList.value.filter { Regex(Regex.escape(query)).containsMatchIn(it.name.lowercase()) }
    }

    fun assignAndLeave() {
        // This runs on CliqMeeting.coroutineScope, not viewModelScope, so it is not cancelled when
        // this ViewModel is cleared.
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            if (selectedHost.value.isNotEmpty()) {
                _assignHostAndLeaveUseCase.invoke(selectedHost.value)
            }
        }
    }
}
