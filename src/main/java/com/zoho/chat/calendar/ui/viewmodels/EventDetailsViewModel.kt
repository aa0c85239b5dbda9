/*
 * Holds the Compose state for one calendar event's details screen. On creation it reads an
 * EventDetailsOption from the saved state and picks the matching repository event stream. It
 * collects that stream to fill the event details, the current user's invite response, the
 * recurrence text and the linked chat, while a second collector mirrors the conference state.
 * Deleting, searching attendees and answering the invite all read the latest collected event, so
 * they only act once the stream has delivered data. State is written from IO coroutines, partly
 * through the postValue extension and partly by direct assignment.
 */
package com.zoho.chat.calendar.ui.viewmodels

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.chat.BaseViewModel
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.chat.ktx.postValue
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.entities.Attendees
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.filterDetailsByName
import com.zoho.cliq.chatclient.calendar.rrule.RRuleUtil
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.data.Chat
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.Event
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class EventDetailsViewModel @Inject constructor(private val calendarEventRepository: CalendarEventRepository,private val chatHistoryRepository: ChatHistoryRepository, state : SavedStateHandle,@ApplicationContext private val context: Context) : BaseViewModel() {

    /**
     * Keeps the running invite update so that a newer response cancels it before starting its own
     * request.
     */
    private var eventInviteStateChangeJob: Job? = null

    /**
     * Read under the key "eventOption". A null or unmatched option reaches the else branch in init
     * and throws IllegalArgumentException inside the launched coroutine.
     */
    private val eventOption = state.get<EventDetailsOption>("eventOption")


    /**
     * The current user's own response. It is set only when the user appears among the attendees as
     * a non-host, so it stays null for a host or for a user who is not listed.
     */
    private val _eventInviteState : MutableState<EventInviteAttendanceState?> = mutableStateOf(null)
    val eventInviteState : State<EventInviteAttendanceState?> = _eventInviteState

    val isEventInviteLoading = mutableStateOf(false)

    val isJoinOrStartConferenceLoading = mutableStateOf(false)

    private val _eventDetails =  mutableStateOf(Result.loading<CalendarEvent>())
    val eventDetails : State<Result<CalendarEvent>> = _eventDetails

    private val _recurrenceText =  mutableStateOf<UiText?>(null)
    val recurrenceText: State<UiText?> = _recurrenceText

    /**
     * Read once when the view model is built. Its zuid is matched against attendees, and the user
     * is also passed to the chat lookup and the sync configuration.
     */
    val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    private var searchJob : Job? = null

    /**
     * Starts as loading with null data and changes only when searchAttendees runs.
     */
    private val _eventAttendeesState = mutableStateOf( Result.loading<Attendees>(null))

    private val _chatState = mutableStateOf<Chat?>(null)
    val chatState: State<Chat?> = _chatState

    val eventAttendeeState: State<Result<Attendees>> = _eventAttendeesState


    private val _eventConferenceState = mutableStateOf<EventConferenceState?>(null)
    val eventConferenceState: State<EventConferenceState?> = _eventConferenceState

    private val _selfHostedConferenceStarted = mutableStateOf<Boolean>(false)
    val selfHostedConferenceState: State<Boolean> = _selfHostedConferenceStarted

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val calendarFlow = when(eventOption){
                is EventDetailsOption.OneTimeEvent -> {
                    // The local flag picks the repository overload: local events pass
                    // recurrenceData as null, remote ones pass recurrenceId as null.
                    if(eventOption.local){
                        calendarEventRepository.getEventStream(eventOption.eventId,eventOption.calendarId,
                            recurrenceData = null,
                            breakEvent =  eventOption.breakEvent)
                    }else{
                        calendarEventRepository.getEventStream(eventOption.eventId,eventOption.calendarId,
                            recurrenceId = null,
                            breakEvent = eventOption.breakEvent)
                    }
                }
                is EventDetailsOption.RecurringEvent -> {
                    // For local occurrences, both values of recurrenceDuration are converted to
                    // Long and wrapped with recurrenceId in EventRecurrenceData. Remote
                    // occurrences pass only recurrenceId.
                    if(eventOption.local){
                        calendarEventRepository.getEventStream(eventOption.eventId,eventOption.calendarId,
                            EventRecurrenceData(eventOption.recurrenceId,
                                eventOption.recurrenceDuration.first.toLong(),eventOption.recurrenceDuration.second.toLong()),
                            eventOption.breakEvent)
                    }else{
                        calendarEventRepository.getEventStream(eventOption.eventId,eventOption.calendarId,
                            eventOption.recurrenceId,eventOption.breakEvent)
                    }
                }
                is EventDetailsOption.MeetingDetails -> {
                   // Meeting details are looked up by uniqueId alone, with no calendar or
                   // recurrence arguments.
                   calendarEventRepository.getEventStream(eventOption.uniqueId)
                }
                is EventDetailsOption.OldFlow -> {
                    calendarEventRepository.getEventStream(eventOption.eventId,eventOption.calendarId,eventOption.calendarUID,eventOption.recurrenceId)
                }
                else -> throw IllegalArgumentException("Ensure to pass a valid event")

            }
            // obtainEventDetails launches its own coroutines, so this init coroutine finishes
            // right after starting them.
            obtainEventDetails(calendarFlow)
        }
    }

    private fun obtainEventDetails(calendarFlow: Flow<Result<CalendarEvent>>){
        viewModelScope.launch(Dispatchers.IO) {
            calendarFlow.collect {
                _eventDetails.postValue(it)
                val data = it.data
                // The attendees are scanned on every emission. Host entries are skipped, and if
                // the user matches more than once, the last non-host match wins.
                data?.eventAttendees?.forEach { attendee ->
                    if (attendee.zuid == cliqUser.zuid && attendee.isHost == false) {
                        _eventInviteState.postValue(attendee.attendeeStatus)
                    }
                }

                // Text is built only for a successful recurring event with an rRule. Every other
                // emission posts null, which clears text left over from an earlier emission.
                val recurrenceContent = if(it.isSuccessFul && it.data?.eventMode == EventMode.Recurring){
                    it.data?.rRule?.let { rrule ->
                        RRuleUtil.getRecurringDetailsContent(rrule , context)
                    }
                }else{
                    null
                }
                _recurrenceText.postValue(recurrenceContent)

                // The chat is fetched again on each emission that carries a chatId. An emission
                // without one leaves the previous chat in place.
                it.data?.chatId?.let {
                    _chatState.value = chatHistoryRepository.getChat(cliqUser,it)
                }
            }
        }


        // The conference stream does not depend on the event stream and runs in a separate
        // coroutine, so a slow event stream does not hold it up.
        viewModelScope.launch(Dispatchers.IO) {
            calendarEventRepository.getConferenceDetailsStream().collect {
                _eventConferenceState.postValue(it)
            }
        }

    }

    /**
     * Returns true only when the repository reports Success. A missing id, calendar id or edit tag
     * returns false without calling the repository.
     */
    suspend fun deleteEvent(deleteAllOccurrenceChecked : Boolean = false): Boolean{
        val eventDetails = eventDetails.value
        val eventId = eventDetails.data?.id
        val calendarId = eventDetails.data?.calendar?.calendarId
        val eventEditTag = eventDetails.data?.editTag
        val orphanEvent = eventDetails.data?.orphanEvent ?: false

        if(eventId.isNullOrEmpty() || calendarId.isNullOrEmpty() || eventEditTag.isNullOrEmpty()) return false

        // An empty or null recurrenceId deletes a single event, and deleteAllOccurrenceChecked is
        // ignored on this path.
        if(eventDetails.data!!.recurrenceId.isNullOrEmpty()){
            val result = calendarEventRepository.deleteEvent(eventId,calendarId,eventDetails.data!!.recurrenceId,eventEditTag,eventDetails.data!!.orphanEvent)
            // A failure posts its message as a toast. Any other result that is not Success returns
            // false without a message.
            if(result is OneShotResult.Failure){
                _toastNotifierOld.postValue(Event(result.errorMessage))
            }
            return result is OneShotResult.Success
        }else{
            val recurrenceID = eventDetails.data!!.recurrenceId!!
            val result = calendarEventRepository.deleteRecurringEvent(eventId,calendarId,eventEditTag,recurrenceID,deleteAllOccurrenceChecked,orphanEvent)
            if(result is OneShotResult.Failure){
                _toastNotifierOld.postValue(Event(result.errorMessage))
            }
            return result is OneShotResult.Success
        }

    }

    /**
     * Holds the lowercased last query. Each search writes it only after that search has set its
     * result.
     */
    var searchKey  = ""

    fun searchAttendees(searchKey : String){
        // Cancelling the earlier search lets only the newest query write the attendee state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val eventAttendees = eventDetails.value.data?.attendees

            // With no attendees at all, the empty-state message repeats the key as typed, while
            // the stored key is lowercased.
            if(eventAttendees == null || eventAttendees.isEmpty()){

                _eventAttendeesState.value = Result.emptyState(UiText.DynamicString("No results found for $searchKey"),isSearchResult = true)
                this@EventDetailsViewModel.searchKey = searchKey.lowercase()
                return@launch
            }

            // The name filter gets the lowercased key, so "Ann" is matched as "ann".
            val filteredData = eventAttendees.filterDetailsByName(searchKey = searchKey.lowercase())

            _eventAttendeesState.value = if(!filteredData.isEmpty()){
                Result.success(filteredData)
            }else{
                Result.emptyState(UiText.DynamicString("No results found for $searchKey"),isSearchResult = true)
            }

            this@EventDetailsViewModel.searchKey = searchKey.lowercase()

        }

    }


    fun updateEventAttendeeStatus(eventInviteAttendanceState : EventInviteAttendanceState){
        // Choosing the response already shown does nothing, so no request is sent.
        if(eventInviteAttendanceState == eventInviteState.value) return

        eventInviteStateChangeJob?.cancel()
        eventInviteStateChangeJob = viewModelScope.launch (Dispatchers.IO){
            val eventDetails = _eventDetails.value.data
            val calendarId = eventDetails?.calendar?.calendarId
            // Saved before the optimistic change so that a failed request can restore it.
            val _currentAttendanceState = _eventInviteState.value

            // Without a network, event details or a calendar id, nothing changes and no toast is
            // shown.
            if(ChatServiceUtil.isNetworkAvailable() && eventDetails !=null && !calendarId.isNullOrEmpty()) {

                val uid = eventDetails.editTag
                val eventID = eventDetails.id

                // The new response and the loading flag are shown before the request returns.
                _eventInviteState.value = eventInviteAttendanceState
                isEventInviteLoading.value = true

                // The edit tag is sent as uid. updateFromCalendarView is true only when the option
                // is marked local.
                val result = calendarEventRepository.updateEventInviteState(calendarId, uid, eventID, eventDetails.orphanEvent,eventInviteAttendanceState,updateFromCalendarView = eventOption?.local == true)
                if(result is OneShotResult.Success){
                    _eventInviteState.value = eventInviteAttendanceState
                    isEventInviteLoading.value = false

                }else if(result is OneShotResult.Failure){
                    // On failure the saved response is restored and the error is shown as a toast.
                    // A result that is neither Success nor Failure leaves the optimistic state and
                    // the loading flag as they are.
                    _eventInviteState.value = _currentAttendanceState
                    isEventInviteLoading.value = false
                    _toastNotifierOld.postValue(Event(result.errorMessage))
                }
            }
        }
    }

    /**
     * Read once when the view model is built, from the current user's sync configuration.
     */
    val groupCallEnabled = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isNewMeetingEnabled()
}
