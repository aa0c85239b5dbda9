/*
 * Holds the state of an add-participant screen: the full contact list loaded in the background,
 * the participants the user has picked, and a search-filtered view of the contacts.
 * setAddPartcipantsData reads contacts on a coroutine into participantListLive and posts the
 * finished list to filteredParticipantListLive. sortedParticipantList filters that stored list by
 * name. While stopUpdatingLiveData is true, the loader buffers new rows instead of publishing
 * them. addParticipantToList and removeParticipantFromList edit the picked list and post the
 * affected userId as a refresh signal.
 */
package com.zoho.zohocalls.library.commons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.zohocalls.library.groupcall.model.AddParticipant
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddParticipantViewModel(): ViewModel() {
    /**
     * A plain list rather than LiveData; the loader replaces it row by row and
     * sortedParticipantList filters whatever it holds at that moment.
     */
    var participantListLive: ArrayList<AddParticipant>? = null

    val participantListLoading : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * When true, the loader holds newly read rows in a buffer and skips its final post. resetAll
     * and an empty search set it back to false.
     */
    var stopUpdatingLiveData = false

    var getParticipantThread : Job? =null

    var addedParticipantListLive : MutableLiveData<ArrayList<AddParticipant>> = MutableLiveData()

    var filteredParticipantListLive : MutableLiveData<ArrayList<AddParticipant>> = MutableLiveData()

    /**
     * Carries the userId of the last participant added or removed, or "" after a reset or a
     * cleared search.
     */
    var addParticipantsListRefreshType: MutableLiveData<String> = MutableLiveData()

    var addParticipantArrayList: ArrayList<AddParticipant>? = null

    var addMap: HashMap<String, Boolean>? = null

    val addedParticipantList: LiveData<ArrayList<AddParticipant>>
        get() = addedParticipantListLive

    val filteredParticipantList: LiveData<ArrayList<AddParticipant>>
        get() = filteredParticipantListLive

    var isDarkMode = false

    init {
        participantListLoading.value = false
        // Becomes true only when a handler exists and reports dark theme for the active user.
        isDarkMode= ZAVCallv2Util.getHandler()?.isDarkTheme(CallServiceV2.activeUserId) == true
    }

    /**
     * Creates the picked list on first use, appends to it, and republishes the same list instance.
     * The value setter has to be called on the main thread.
     */
    fun addParticipantToList(participantData: AddParticipant) {

        if (addParticipantArrayList == null) {
            addParticipantArrayList = ArrayList()
        }

        addParticipantArrayList?.add(participantData)

        addedParticipantListLive.value = addParticipantArrayList

        addParticipantsListRefreshType.postValue(participantData.userId)

    }

    fun removeParticipantFromList(participantData: AddParticipant) {
        // Removes the first equal entry. When no list exists yet, nothing is removed and the
        // published value becomes null.
        addParticipantArrayList?.remove(participantData)

        addedParticipantListLive.value = addParticipantArrayList

        addParticipantsListRefreshType.postValue(participantData.userId)

    }

    /**
     * Swaps in a fresh MutableLiveData for picked participants, so the addedParticipantList getter
     * returns the new instance afterwards.
     */
    fun resetAll() {
        participantListLive = null
        addedParticipantListLive = MutableLiveData()
        addParticipantArrayList = null
        addParticipantsListRefreshType.value = ""
        stopUpdatingLiveData = false
        getParticipantThread = null
        addMap = null
    }

    fun setAddPartcipantsData(currentUserId: String?, connectedUserId: String) {

        participantListLoading.value = false

        var participantList: ArrayList<AddParticipant>? = ArrayList()

        // Holds contacts read while live updates are paused (e.g. during a search)
        var anotherPartList: ArrayList<AddParticipant> = ArrayList()

        // Runs on GlobalScope; the Job is kept in getParticipantThread.
        getParticipantThread = GlobalScope.launch {
            val result = currentUserId?.let { ZAVCallv2Util.getHandler()?.getContactList(it,connectedUserId) }

            if (result != null) {
                // Each cursor row supplies ZUID, DNAME and EMAIL. EMAIL stays the subtitle unless
                // the handler returns a department and designation.
                while (result.moveToNext()) {
                    val userId = result.getString(result.getColumnIndex("ZUID"))
                    val userName = result.getString(result.getColumnIndex("DNAME"))
                     var designation = result.getString(result.getColumnIndex("EMAIL"))
                    val  departmentandDesignation = ZAVCallv2Util.getHandler()?.getDepartmentandDesignation(currentUserId,userId)

                    // Rows without a display name are dropped.
                    if (userName != null) {

                        if (departmentandDesignation != null) {
                            designation = departmentandDesignation
                        }

                        // Buffered rows are flushed ahead of the current row so read order is
                        // kept. For example, if A and B arrive while paused and C after resuming,
                        // the list becomes A, B, C.
                        if (stopUpdatingLiveData == false ) {
                            participantList?.addAll(anotherPartList)
                            anotherPartList = ArrayList()
                            participantList?.add(AddParticipant(userId, userName, designation))

                            participantListLive = participantList

                            continue
                        }

                        anotherPartList.add(AddParticipant(userId, userName, designation))

                    }
                }
                result.close()

                // Posts the list only when not paused; with a pause still active, the buffered
                // rows are not published.
                if (stopUpdatingLiveData == false ) {
                    participantList?.addAll(anotherPartList)
                    anotherPartList = ArrayList()

                    participantListLive = participantList

                    filteredParticipantListLive.postValue(participantList)
                }
            }
        }

    }

    fun sortedParticipantList(searchText: String) {
        if (searchText.isEmpty()) {
            stopUpdatingLiveData = false
            addParticipantsListRefreshType.postValue("")

        } else {
            // Matches names case-insensitively as substrings: "an" matches both "Dani" and "ANNA".
            filteredParticipantListLive.value = participantListLive.orEmpty().filter { it.userName.contains(searchText, true) } as ArrayList<AddParticipant>

        }
    }
}
