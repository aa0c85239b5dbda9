/*
 * Backs the screen for picking participants to add to a meeting. `init` stores the `NavController`
 * and starts four coroutines: one loads the view type, one collects the contact list, one restores
 * the saved meeting scope and one collects search results. Search text enters through
 * `searchQuery` and passes through `searchflow`, which filters `contactUsers` into
 * `searchedUsers`. `searchLoading` is raised on each edit and lowered when results arrive. Chosen
 * ids sit in `selectedParticipants`, which `updateSelectedList` saves as a PERSONAL scope and
 * `sendParticipantsInvite` sends, showing a toast on error.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetContactListUseCases
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingScopeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetViewTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.SendParticipantsInviteUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMeetingScopeUseCase
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Stable
class AddParticipantsScreenViewModel : ViewModel(){

    /**
     * Becomes true in `getContactList` only when there are more than 20 contacts. For example, 21
     * contacts gives true and 20 gives false.
     */
    var searchEnabled = mutableStateOf(false)
    var searchOpen = mutableStateOf(false)
    /**
     * Source of `searchflow`. Only `onSearchValueChange`, `backClickAction` and
     * `onCloseOrSearchClickAction` write to it.
     */
    var searchQuery = MutableStateFlow("")
    var navController : NavController? = null

    /**
     * Holds user ids. The same list is passed to the invite use case and into the PERSONAL scope.
     */
    var selectedParticipants = mutableStateListOf<String>() //Selected participants
    /**
     * Stays "CREATE" until `loadViewType` gets a non-null value.
     */
    var viewType = mutableStateOf("CREATE")

    /**
     * Default CHAT scope with no ids, used until `loadMeetingScope` gets a stored scope.
     */
    var meetingScope = mutableStateOf(
        MeetingScope(
            type = MeetingType.CHAT,
            ids = listOf()
        )
    )


    private var _users = ArrayList<User>()
    /**
     * Starts out holding the empty `_users` list. Each search result then replaces it with a new
     * `ArrayList`.
     */
    var searchedUsers = mutableStateOf(_users)

    private val _moreList = arrayListOf<String>()
    var moreList = mutableStateOf(_moreList.toList())

    private var _contactUsers : List<User> = listOf()
    var contactUsers = mutableStateOf(_contactUsers)

    var searchLoading = mutableStateOf(false)
    var showSendParticipantInviteLoader = mutableStateOf(false)

    /** Dependent UseCases **/
    private val _getContactListUseCases = GetContactListUseCases(CliqMeeting.meetingRepository)
    private val _getViewTypeUseCase = GetViewTypeUseCase(CliqMeeting.meetingRepository)
    private val _getMeetingScope = GetMeetingScopeUseCase(CliqMeeting.meetingRepository)
    private val _updateMeetingScopeUseCase = UpdateMeetingScopeUseCase(CliqMeeting.meetingRepository)
    private val _sendParticipantsInviteUseCase = SendParticipantsInviteUseCase(CliqMeeting.meetingRepository)
    /** --- **/

    // Filters the contact users by user name or description, matching the search text literally
    private val searchflow = searchQuery.debounce(300).distinctUntilChanged { old, new -> (old == new).also { if (it) searchLoading.value = false } }.transformLatest{ text ->
        val searchResults = contactUsers.value.filter {
            // The query is escaped and both sides are lowercased, so the match is literal and
            // ignores case. For example, "a.b" matches "A.B" but not "axb". An empty query matches
            // every user. The filter reads `contactUsers` at emission time, so contacts that
            // arrive later show up only after the next query change.
            Regex(Regex.escape(text.lowercase())).containsMatchIn(it.userName.lowercase()) ||
                    Regex(Regex.escape(text.lowercase())).containsMatchIn(it.description.lowercase())
        }
        // Copied into an `ArrayList` because `searchedUsers` holds an `ArrayList<User>` state.
        val arrayListOfUsers = ArrayList<User>(searchResults)
        emitAll(
            flow {
                emit(arrayListOfUsers)
            }
        )
    }

    /**
     * @sample - Fetching the searched ContactUsers
     */
    private fun fetchSearchContactUser(){
        // Collects for as long as `viewModelScope` lives. Every call to `init` starts one more
        // collector.
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops a pending result when a newer one arrives. The loading flag is
            // cleared when results are delivered, or in searchflow when a repeated query is skipped.
            searchflow.collectLatest {
                searchedUsers.value = it
                searchLoading.value = false
            }
        }
    }

    /**
     * @sample - Get List of User values
     */
    private fun getContactList(){
        viewModelScope.launch(Dispatchers.IO) {
            // A null flow from the use case leaves the contacts empty. A null list becomes empty,
            // and null entries are dropped.
            _getContactListUseCases()?.let { flow->
                flow.collect { list ->
                    contactUsers.value = list?.filterNotNull() ?: emptyList()
                    searchEnabled.value = (contactUsers.value.size > 20)
                    this.meetingLogD("In getContactList, contactUsers -> ${contactUsers.value.size} -> ${contactUsers.value.toString()}")
                }
            }
        }
    }

    /**
     * @param meetingScope
     * @sample - Update the MeetingScope values to the repository
     */
    private fun updateMeetingScope(meetingScope : MeetingScope){
        viewModelScope.launch(Dispatchers.IO) {
            _updateMeetingScopeUseCase(meetingScope)
            this.meetingLogD("updateMeetingScope -> ${meetingScope.ids}")
        }
    }

    /**
     * @sample - backToMain
     */
    fun backClickAction() {
        // Back first closes an open search and clears its text. It navigates up only when search
        // is already closed.
        if (searchOpen.value) {
            searchOpen.value = false
            searchQuery.value = ""
        } else {
            navController?.navigateUp()
        }
    }

    /**
     * Must be called before any contacts, scope or search results appear. Each loader runs in its
     * own coroutine, so they can finish in any order.
     */
    fun init(navCtrlr: NavController) {
        navController = navCtrlr
        loadViewType()
        getContactList()
        loadMeetingScope()
        fetchSearchContactUser()
    }

    /**
     * @sample - ActionForOnCloseOrSearchClick
     */
    fun onCloseOrSearchClickAction() {
        // Three steps: closed search opens; open search with text clears the text; open search
        // with no text closes. Closing with text therefore takes two presses.
        viewModelScope.launch(Dispatchers.IO) {
            if (!searchOpen.value) {
                searchOpen.value = true
            } else if (searchQuery.value.isNotEmpty()) {
                searchQuery.value = ""
            } else if (searchQuery.value.isEmpty()) {
                searchOpen.value = false
            }
        }
    }

    /**
     * @param searchString
     * @sample - onSearchValueChanged
     */
    fun onSearchValueChange(searchString : String){
        viewModelScope.launch(Dispatchers.IO)  {
            // Loading is set before the query, so the spinner shows until `searchflow` delivers,
            // which is at least 300 ms later because of the debounce.
            searchLoading.value = true
            searchQuery.value = searchString
        }
    }

    fun sendParticipantsInvite(){
        // Runs in `CliqMeeting.coroutineScope`, not `viewModelScope`, so clearing the ViewModel
        // does not cancel it.
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showSendParticipantInviteLoader.value = true
            val result = _sendParticipantsInviteUseCase.invoke(selectedParticipants)
            showSendParticipantInviteLoader.value = false
            // Only an ERROR status shows a toast. A null result or any other status only logs.
            if(result?.status == AVResult.Status.ERROR){
                // The toast is shown from the Main dispatcher.
                launch(Dispatchers.Main){
                    val msg = result.message?.let { getAPIToastMsg(it) }
                    CliqMeeting.showToast(msg, Toast.LENGTH_SHORT)
                }
            }
            this.meetingLogD("sendParticipantsInvite -> $result")
        }
    }

    /**
     * @sample - Update the selected participants to the repository as a PERSONAL MeetingScope
     */
    fun updateSelectedList() {
        // Saves the current selection as a PERSONAL scope. The save runs asynchronously in
        // `updateMeetingScope`.
        updateMeetingScope(meetingScope = MeetingScope(type = MeetingType.PERSONAL, ids = selectedParticipants))
        this.meetingLogD("updateSelectedList -> $selectedParticipants")
    }

    /**
     * @sample - fetch MeetingScope values from repository and assign the values
     */
    private fun loadMeetingScope() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null scope keeps the default CHAT scope, which leaves the selection untouched.
            _getMeetingScope()?.let {
                meetingScope.value = it
            }
            // Only a PERSONAL scope restores its ids into the current selection. Other scope types
            // keep the selection unchanged.
            if(meetingScope.value.type == MeetingType.PERSONAL && meetingScope.value.ids != null){
                val ids = meetingScope.value.ids!!
                // Adds only ids not already selected. For example, selected [a] with stored [a, b]
                // gives [a, b]. The state list is changed on the Main dispatcher.
                withContext(Dispatchers.Main) { selectedParticipants.addAll(ids.filterNot { it in selectedParticipants }) }
            }
            this.meetingLogD("meetingScope -> $meetingScope")
        }
    }

    /**
     * @sample - fetch viewType from the repository
     */
    private fun loadViewType() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null type keeps the current value, which starts as "CREATE".
            _getViewTypeUseCase()?.let { type ->
                viewType.value = type
            }
        }
    }

}
