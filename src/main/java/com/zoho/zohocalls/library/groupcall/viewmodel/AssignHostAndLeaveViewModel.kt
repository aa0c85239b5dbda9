/*
 * Holds the state for picking a new host before leaving a group call: the full participant list, a
 * filtered copy exposed as read-only LiveData, and string signals that observers react to. A
 * non-empty search filters participants by name, while an empty search posts an empty refresh
 * signal instead. Dark mode and invited users' details are read once, at construction, from the
 * shared call service. resetAll clears the list, signals and chosen host id.
 */
package com.zoho.zohocalls.library.groupcall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.data.ZCUser
import com.zoho.zohocalls.library.groupcall.model.AddParticipant
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import kotlinx.coroutines.Job

class AssignHostAndLeaveViewModel : ViewModel() {

    var participantArrayList: ArrayList<AddParticipant>? = null
    var filteredParticipantListLive = MutableLiveData<ArrayList<AddParticipant>>()
    val filteredParticipantList: LiveData<ArrayList<AddParticipant>> get() = filteredParticipantListLive

    var assignHostListRefreshType: MutableLiveData<String> = MutableLiveData()
    /**
     * Falls back to false when there is no service, current user or group call observer.
     */
    var isDarkMode =
        GroupCallService.sharedInstance?.currentUserId?.let { ZohoCalls.getGroupCallObserver(it)?.isDarkMode() } ?: false
    var getParticipantThread: Job? = null
    var hideOrShowAssignButton: MutableLiveData<String> = MutableLiveData()
    var assignHostId = ""

    /**
     * Stays null if the service, its current user or the observer is missing.
     */
    var userDetails: LinkedHashMap<String, ZCUser>? = GroupCallService.sharedInstance?.let { groupCallService ->
        GroupCallService.sharedInstance?.currentUserId?.let { user ->
            ZohoCalls.getGroupCallObserver(user)?.getUsers(
                ZohoCalls.getInstance(user).groupCallClient.callScope,
                ArrayList(groupCallService.invitedMembers.keys)
            )
        }
    }

    fun sortedParticipantList(searchText: String) {
        if (searchText.isEmpty()) {
            assignHostListRefreshType.postValue("")
        } else {
            // Matching ignores case, so "an" keeps both "Anna" and "Dan"; a null participant list
            // gives an empty result.
            filteredParticipantListLive.value =
                (participantArrayList ?: ArrayList<AddParticipant>()).filterTo(ArrayList()) {
                    it.userName.contains(searchText, true)
                }
        }
    }

    fun removeLastChecked(lastCheckedPos: String) {
        assignHostListRefreshType.postValue(lastCheckedPos)
    }

    fun resetAll() {
        participantArrayList = null
        // Setting value directly means resetAll must be called on the main thread.
        assignHostListRefreshType.value = ""
        getParticipantThread = null
        hideOrShowAssignButton.value = ""
        assignHostId = ""
    }
}
