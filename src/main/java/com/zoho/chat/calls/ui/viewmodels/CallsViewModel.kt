/*
 * Backs the call-history screens (all calls, missed calls, meetings), a meeting detail view with
 * its participants, and a contact search, exposing everything to Compose as read-only State over
 * private mutable state. On construction it builds one local data source and repository, wraps it
 * in use-case objects, and loads the contact list. syncCalls starts a network sync on the
 * application scope and then starts the tab's database collector on viewModelScope; that collector
 * fills both the cached list and the tab's State. fetchCalls pages from the last cached item of a
 * tab, so it needs that tab's collector to have emitted a non-empty list first. The meeting detail
 * flow is meetingInit, then fetchParticipantList for the network and getParticipantsList for the
 * database, with searchParticipants filtering the cached result.
 */
package com.zoho.chat.calls.ui.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.calls.domain.usecase.FetchCallsUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.FetchParticipantsUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetCallsCountUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetCallsUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetMeetingsCountUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetMeetingsUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetMissedCallUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetMissedCallsCountUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetParticipantsCountUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.GetParticipantsUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.SyncCallsUseCase
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CallsViewModel
 * Unified ViewModel for All Calls, Missed Calls, and Meetings tabs
 */
class CallsViewModel : ViewModel() {
    /**
     * Read once at construction and reused for the contact query and the ClientSyncManager lookup
     * below.
     */
    val currentUser: CliqUser = CommonUtil.getCurrentUser()

    private val context = MyApplication.getAppContext()
    /**
     * Work launched on this scope is not tied to viewModelScope, so clearing the ViewModel does
     * not cancel running syncs or page fetches.
     */
    private val coroutineScope = MyApplication.getAppContext().applicationScope
    private val localDataSource = CallsLocalDataSource(context)
    /**
     * The data source and this repository are shared by every use case below; syncCalls also reads
     * counts and sync times straight from the data source.
     */
    private val callsRepository = CallsRepository(localDataSource)
    /**
     * The use cases are invoked like functions, for example allCallsListSize() in syncCalls.
     */
    val getParticipantsSize = GetParticipantsCountUseCase(callsRepository)


    val meetingListSize = GetMeetingsCountUseCase(callsRepository)
    val missedCallsListSize = GetMissedCallsCountUseCase(callsRepository)
    val allCallsListSize = GetCallsCountUseCase(callsRepository)
    val fetchCalls = FetchCallsUseCase(callsRepository)
    val syncCalls = SyncCallsUseCase(callsRepository)

    val fetchParticipants = FetchParticipantsUseCase(callsRepository)
    val getCalls = GetCallsUseCase(callsRepository)
    val getMissedCalls = GetMissedCallUseCase(callsRepository)
    val getMeetings = GetMeetingsUseCase(callsRepository)
    val getParticipants = GetParticipantsUseCase(callsRepository)

    /**
     * Set to true before a page fetch in fetchCalls and back to false once it finishes.
     */
    private val _lastElementLoader = mutableStateOf(true)
    val lastElementLoader:State<Boolean> = _lastElementLoader
    /**
     * Set by fetchCallsToTable to true when a page returns fewer than 100 items.
     */
    private val _endReachedLoaderVisible = mutableStateOf(true)
    val endReachedLoaderVisible:State<Boolean> = _endReachedLoaderVisible
    /**
     * Becomes false after any ERROR response. While it is false, fetchCalls does nothing, so only
     * syncCalls or fetchParticipantList can set it back to true.
     */
    private val _apiResult = mutableStateOf(true)
    val apiResult:State<Boolean> = _apiResult
    private val _scrollState = mutableStateOf(true)
    val scrollState:State<Boolean> = _scrollState
    /**
     * Can only become true after a first sync for a tab with no stored rows (toTime == null) that
     * returns fewer than 100 items.
     */
    private val _synApiEndReached = mutableStateOf(false)
    val synApiEndReached:State<Boolean> = _synApiEndReached

    /**
     * Filled by getCallGroup.
     */
    private val _callList = mutableStateOf<Map<String, List<CallsData>>>(emptyMap())
    val callList:State<Map<String, List<CallsData>>> = _callList

    private val _callId = mutableStateOf("")
    val callId: State<String> = _callId

    private val _userName = mutableStateOf("")
    val userName: State<String> = _userName
    private val _userId = mutableStateOf("")
    val userId: State<String> = _userId

    private val _tabType = mutableStateOf(CallTabType.All)
    val tabType: State<CallTabType> = _tabType

    private val _meetingTitle = mutableStateOf("")
    val meetingTitle:State<String> = _meetingTitle
    private val _isLoaderVisible = mutableStateOf(false)
    val isLoaderVisible:State<Boolean>  = _isLoaderVisible
    private val _chatId = mutableStateOf("")
    val chatId:State<String> = _chatId
    private val _meetingType = mutableStateOf("")
    val meetingType:State<String> = _meetingType

    private val _meetingRecording = mutableStateOf(false)
    val meetingRecording:State<Boolean> = _meetingRecording
    private val _meetingWhiteBoard = mutableStateOf(false)
    val meetingWhiteBoard:State<Boolean> = _meetingWhiteBoard
    private val _meetingNotes = mutableStateOf(false)
    val meetingNotes:State<Boolean> = _meetingNotes
    /**
     * These four are plain vars rather than State, so Compose does not observe changes to them.
     */
    var meetingStartTime:Long = 0L
    var meetingEndTime:Long = 0L
    var participantCount = 0
    var nrsId = ""
    /**
     * Stays null until the first database emission, which tells "not loaded" apart from an empty
     * list.
     */
    private val _participantsInDb = mutableStateOf<List<ParticipantWithHeader>?>(null)
    val participantsInDb:State<List<ParticipantWithHeader>?> = _participantsInDb
    private val _refreshTheme = mutableStateOf(false)
    val isRefreshTheme:State<Boolean> = _refreshTheme

    private val _contacts = mutableStateOf<List<Contact>>(emptyList())
    val contacts: State<List<Contact>> = _contacts

    /**
     * Each tab's list stays null until its collector in getCalls first emits.
     */
    private val _allCallsFlow = mutableStateOf<List<CallsDataWithHeader>?>(null)
    val allCallsFlow:State<List<CallsDataWithHeader>?> = _allCallsFlow
    private val _meetingCallsFlow = mutableStateOf<List<CallsDataWithHeader>?>(null)
    val meetingCallsFlow:State<List<CallsDataWithHeader>?> = _meetingCallsFlow
    private val _missedCallsFlow = mutableStateOf<List<CallsDataWithHeader>?>(null)
    val missedCallsFlow:State<List<CallsDataWithHeader>?> = _missedCallsFlow

    //  LIVE DATA FROM DB
    private var participantsDataInDb = emptyList<ParticipantWithHeader>()
    /**
     * Last emitted lists, kept so that fetchCalls can read the final item as its paging cursor.
     */
    private var allCallsFromDB:List<CallsDataWithHeader> = emptyList()
    private var meetingsFromDB = emptyList<CallsDataWithHeader>()
    private var missedCallsFromDB = emptyList<CallsDataWithHeader>()

    /**
     * Set once and never cleared, so getCalls starts at most one collector per tab for the
     * lifetime of this ViewModel.
     */
    private var allFlowJob: Job? = null
    private var missedFlowJob: Job? = null
    private var meetingFlowJob: Job? = null

    /**
     * Each new search cancels the one still running.
     */
    private var searchContactJob: Job? = null
    private var searchJob: Job? = null

    //all data from DB
    private val contactFromDB: List<Contact> = callsRepository.getAllContactList(currentUser,true)

    init {
        //  initial load
        // get all contacts from DB and set it to contacts
        _contacts.value = contactFromDB
    }

    /**
     * startTime stored here acts as a gate: getCallGroup does nothing until it is above 0 and
     * callId is non-blank.
     */
    fun init(callId: String, time: Long, name: String, userId: String, tabType: CallTabType) {
        _callId.value = callId
        startTime = time
        _userName.value = name
        _userId.value = userId
        _tabType.value = tabType
    }

    private var startTime = 0L
    fun meetingInit(
        meetingTitle: String,
        startTime: Long,
        endTime: Long,
        participantsCount: Int,
        chatId: String,
        type: String,
        recording: Boolean,
        notes:Boolean,
        whiteBoard: Boolean,
        nrs_Id: String
    ) {
        // Audio and video meeting types get their own label; any other type string falls back to a
        // third string resource.
        _meetingType.value = when(type){
            CallTypes.AudioMeeting.type -> context.resources.getString(R.string.audio_meeting)
            CallTypes.VideoMeeting.type -> context.resources.getString(R.string.video_meeting)
            else -> context.resources.getString(R.string.chat_primetime_widget_hint)
        }

        _meetingRecording.value = recording
        _meetingNotes.value = notes
        _meetingWhiteBoard.value = whiteBoard
        _meetingTitle.value = meetingTitle
        // this. is needed because the parameters shadow the properties of the same names;
        // startTime here is the parameter, not the private startTime field.
        this.meetingStartTime = startTime
        this.meetingEndTime = endTime
        this.participantCount = participantsCount
        _chatId.value = chatId
        this.nrsId = nrs_Id
    }
    // Meetings can be started only when both group video and group audio calls are enabled
    val isStartMeetingVisible = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.let { config ->
        config.moduleConfig.isGroupVideoCallEnabled() && config.moduleConfig.isGroupAudioCallEnabled()
    }


    fun updateTabType(tabType: CallTabType){
        _tabType.value = tabType
    }

    fun refreshTheme(isRefresh: Boolean){
        _refreshTheme.value = isRefresh
    }
    /**
     * Case-insensitive substring match on displayName; an empty query keeps every contact, because
     * contains("") is true.
     */
    fun searchCallsContacts(searchQuery: String) {
        searchContactJob?.cancel()

        searchContactJob = viewModelScope.launch(Dispatchers.IO) {
            _contacts.value = contactFromDB.filter { it.displayName.contains(searchQuery, ignoreCase = true)
            }
        }
    }

    fun searchParticipants(searchQuery: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // A non-empty query filters the cached list without querying the database again.
            if(searchQuery != "") {
                // Header rows and rows with no name are dropped, so the search results carry no
                // section headers; this also makes the !! below hold.
                val list = participantsDataInDb.filter { it.header == null && it.data?.name != null}
                _participantsInDb.value = list.filter { it.data?.name!!.contains(searchQuery, ignoreCase = true) }
            }else{
                // An empty query restarts the database collector, which brings back the full list
                // with its headers.
                getParticipantsList(nrsId)
            }
        }
    }

    private var isSyncApiResponseLoading: Boolean = false
    private var currentTab:CallTabType? = null
    private var previousTab:CallTabType? = null
    /**
     * Example: with 0 stored missed calls, toTime is null (a first sync); with stored rows, it is
     * the saved missed-call sync time.
     */
    fun syncCalls(callTabType: CallTabType) {
        val toTime = when (callTabType) {
            CallTabType.All -> {
                //  ALL tab
                if (allCallsListSize() == 0) null else localDataSource.getCallsSyncTime()
            }
            CallTabType.MissedCall -> {
                //  MISSED tab
                if (localDataSource.getMissedCallCount() == 0) null else localDataSource.getMissedCallSyncTime()
            }
            else -> {
                //  MEETING tab
                if (localDataSource.getMeetingsCount() == 0) null else localDataSource.getMeetingsSyncTime()
            }
        }
        currentTab = callTabType
        coroutineScope.launch(Dispatchers.IO) {
            // If a sync for the same tab is still marked as running, this call exits and clears
            // the flag. Example: a second All call returns here, and a third All call then
            // proceeds even while the first is still in flight.
            if (isSyncApiResponseLoading && currentTab == previousTab) {
                isSyncApiResponseLoading = false
                return@launch
            }
            previousTab = currentTab
            isSyncApiResponseLoading = true

            // When offline, no sync runs, but getCalls below still starts the database collector
            // because it sits outside this launch.
            if (!ChatServiceUtil.isNetworkAvailable()) {
                isSyncApiResponseLoading = false
                return@launch
            }

            val response = syncCalls(callTabType, toTime)

            // Any status other than ERROR, including non-success ones, counts as a usable result.
            _apiResult.value = response.status != Result.Status.ERROR
            if (response.status == Result.Status.SUCCESS) {
                // Example: a first sync returning 40 items sets end reached to true; 100 items
                // sets it to false; null data counts as 0. A sync with a stored sync time always
                // resets it to false.
                if(toTime == null) {
                    _synApiEndReached.value = (response.data ?: 0) < 100
                }else{
                    _synApiEndReached.value = false
                }
            }
            isSyncApiResponseLoading = false
        }
        //get calls for getting calls from DB
        getCalls(callTabType)
    }

    /**
     * Each tab has its own collector job; the null check keeps repeated calls from starting
     * duplicate collectors.
     */
    private fun getCalls(callType:CallTabType){
        when (callType) {
            CallTabType.All -> {
                if(allFlowJob == null) {
                    allFlowJob = viewModelScope.launch(Dispatchers.IO) {
                        getCalls().collect {
                            allCallsFromDB = it
                            _allCallsFlow.value = allCallsFromDB
                        }
                    }
                }
            }
            CallTabType.MissedCall -> {
                if(missedFlowJob == null) {
                    missedFlowJob = viewModelScope.launch(Dispatchers.IO) {
                        getMissedCalls().collect {
                            missedCallsFromDB = it
                            _missedCallsFlow.value = missedCallsFromDB
                        }
                    }
                }
            }
            CallTabType.Meeting -> {
                if(meetingFlowJob == null) {
                    meetingFlowJob = viewModelScope.launch(Dispatchers.IO) {
                        getMeetings().collect {
                            meetingsFromDB = it
                            _meetingCallsFlow.value = meetingsFromDB
                        }
                    }
                }
            }
        }
    }

    fun changeLoaderState(loaderState: Boolean){
        _isLoaderVisible.value = loaderState
    }

    /**
     * Returns early without touching any state for a tab type outside the three handled.
     */
    private suspend fun fetchCallsToTable(callTabType: CallTabType, toTime:Long?) {
        val response = when (callTabType) {
            CallTabType.All -> {
                fetchCalls(CallTabType.All, toTime)
            }
            CallTabType.MissedCall -> {
                fetchCalls(CallTabType.MissedCall, toTime)
            }
            CallTabType.Meeting -> {
                fetchCalls(CallTabType.Meeting, toTime)
            }
            else -> return
        }
        _apiResult.value = response.status != Result.Status.ERROR
        if (response.status == Result.Status.SUCCESS) {
            // Example: a page of 37 items marks the end as reached; a null count counts as 0 and
            // also marks it.
            _endReachedLoaderVisible.value = (response.data ?: 0) < 100
        }
    }



    fun changeScrollState(value: Boolean) {
        _scrollState.value = value
    }

    /**
     * Precondition: the tab's cached list must be non-empty, because last() throws on an empty
     * list. The cursor is the startTime of the last cached row, and it is null when that row has
     * no data.
     */
    fun fetchCalls(tabType: CallTabType) {
        val toTime = when (tabType) {
            CallTabType.All -> {
                allCallsFromDB.last().data?.startTime
            }
            CallTabType.MissedCall -> {
                missedCallsFromDB.last().data?.startTime
            }
            CallTabType.Meeting -> {
                meetingsFromDB.last().data?.startTime
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            // Skipped entirely when offline or when the previous response was an ERROR.
            if (ChatServiceUtil.isNetworkAvailable() && _apiResult.value) {
                _lastElementLoader.value = true
                fetchCallsToTable(tabType, toTime)
                // Only starts a collector if the tab has none; new rows reach the UI through that
                // collector.
                getCalls(tabType)
                _lastElementLoader.value = false
            }
        }
    }

    private var isParticipantResponseLoading: Boolean = false
    private var currentNrsId:String? = null
    private var previousNrsId:String? = null

    /**
     * Uses the same in-flight guard as syncCalls, keyed by nrsId instead of tab, with the same
     * flag clearing on a repeated call.
     */
    fun fetchParticipantList(nrsId:String) {
        currentNrsId = nrsId
        coroutineScope.launch(Dispatchers.IO) {
            //CHECK IF CURRENT API RESPONSE IS LOADING - RETURN WITHOUT CALL API
            if (isParticipantResponseLoading && previousNrsId == currentNrsId) {
                isParticipantResponseLoading = false
                return@launch
            }
            isParticipantResponseLoading = true
            previousNrsId = currentNrsId
            //CALL API AND UPDATE RESPONSE STATE
            if (ChatServiceUtil.isNetworkAvailable()) {
                    val response = fetchParticipants(nrsId)
                    // Only apiResult is updated here; the participants themselves reach
                    // participantsInDb through the database collector in getParticipantsList.
                    _apiResult.value = response.status != Result.Status.ERROR
                }
            isParticipantResponseLoading = false
        }
    }

    private var participantsJob: Job? = null

    /**
     * Cancelling the previous collector means only one meeting's participants feed
     * participantsInDb at a time.
     */
    fun getParticipantsList(meetingNrsId: String) {
        participantsJob?.cancel()
        participantsJob = viewModelScope.launch(Dispatchers.IO) {
            getParticipants(meetingNrsId).collect {
                participantsDataInDb = it
                _participantsInDb.value = participantsDataInDb
            }
        }
    }

    fun getCallGroup(){
            // Precondition: init must have been called with a non-blank callId and a positive
            // time; otherwise nothing is loaded.
            if(!_callId.value.isBlank() && startTime > 0L) {
                viewModelScope.launch {
                    // The repository query runs on IO, and the result is assigned back on
                    // viewModelScope's main dispatcher.
                    _callList.value = withContext(Dispatchers.IO) {
                        callsRepository.getCallGroup(
                            _callId.value,
                            startTime,
                            tabType.value
                        ) // Runs on IO thread
                    }
                }
            }
    }
}
