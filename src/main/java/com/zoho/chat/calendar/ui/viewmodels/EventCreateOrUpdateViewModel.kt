/*
 * Holds the state of a form that creates or edits a calendar event and sends it through
 * CalendarEventRepository. At construction the view model reads the operation from
 * SavedStateHandle and fills in the start time, time zone and calendar. In edit mode it also loads
 * the event into the same state flows the UI edits. Two combine pipelines turn these flows into a
 * fields-screen readiness flag and a form-validity flag, and submitData checks both flags before
 * it dispatches to createEvent or editEvent. The user and chat pickers write into holder states,
 * fed by search-key flows that flatMapLatest restarts on each new key.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.chat.BaseViewModel
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.model.EventCUOption
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.calendar.domain.entities.getAlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.isEqual
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting
import com.zoho.cliq.chatclient.calendar.domain.entities.removeUser
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.isEqual
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations
import com.zoho.cliq.chatclient.clientmanager.domain.entities.getGroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupCallRecordingEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isScreenSharingEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isWhiteBoardModuleEnabled
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository
import com.zoho.cliq.chatclient.data.ApiFailureException
import com.zoho.cliq.chatclient.data.Chat
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.Event
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Hashtable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** Default alert duration used by [EventCreateOrUpdateViewModel]. */
internal val DEFAULT_ALERT_DURATION: AlertDuration = AlertDuration.FIVE_MINUTES


@HiltViewModel
class EventCreateOrUpdateViewModel @Inject constructor(
    private val calendarEventRepository: CalendarEventRepository,
    internal val contactsRepository: ContactsRepository,
    internal val chatsRepository: ChatHistoryRepository,
    state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Throws when the "operation" entry is absent, so the view model cannot be built without it;
     * every create/edit branch below switches on this value.
     */
    internal val eventCUOption = state.get<EventCUOption>("operation")!!

    internal val _calendarsData: MutableState<List<Calendar>> = mutableStateOf(emptyList())
    val calendarsData: State<List<Calendar>> = _calendarsData

    internal val _cuFormValidityState: MutableState<Boolean> = mutableStateOf(false)
    val cuFormValidityState: State<Boolean> = _cuFormValidityState

    val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * Only exposed for the UI to toggle; nothing in this class reads or writes it.
     */
    val showDiscardMenu = mutableStateOf(false)

    /**
     * True from the start of createEvent or editEvent until its result is handled; submitData
     * refuses to start another submission while it is set.
     */
    private val _submissionLoadingState = MutableStateFlow(false)
    val submissionLoadingState: StateFlow<Boolean> = _submissionLoadingState
    /**
     * True when the email-visibility module is disabled in the client sync configuration.
     */
    val restrictMail = !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig
        .isEmailVisibilityEnabled()

    /**
     * Holds the latest submission coroutine so that submitData can cancel it before launching
     * another.
     */
    private var cuJob: Job? = null

    val eventTypeState = MutableStateFlow(EventType.getDefaultValue())
    val eventTitleState = MutableStateFlow("")

    /**
     * Both start and end begin at the next half hour; init then moves the end time through
     * updateStartTime(-1) unless a start time was supplied.
     */
    val startTimeState = MutableStateFlow(CalendarUtility.getNextHalfHourFromCurrentTime())
    val endTimeState = MutableStateFlow(CalendarUtility.getNextHalfHourFromCurrentTime())
    val locationState = MutableStateFlow("")
    val agendaState = MutableStateFlow("")

    /**
     * Written from the UI through updateRecordingState and from the loaded event; createEvent and
     * editEvent only forward it when group-call recording is allowed.
     */
    internal val _recordingEnabledState = MutableStateFlow(false)
    val recordingEnabledState: StateFlow<Boolean> = _recordingEnabledState

    /**
     * Stays null until a default or event time zone is found, and the fields screen stays hidden
     * while it is null.
     */
    val timeZoneState = MutableStateFlow<Timezone?>(null)
    val calendarState = MutableStateFlow<Calendar?>(null)
    /**
     * Set to true once updateDefaultCalendar has run, in both create and edit mode, because the
     * readiness pipeline waits for it.
     */
    val defaultCalendarFetched = MutableStateFlow(false)

    val rRuleState = MutableStateFlow<RRule?>(null)

    val meetingConfigurationState = MutableStateFlow(
        MeetingConfigurations(recordingEnabled = false, coHosts = null, speakers = null)
    )

    /**
     * Either a set of users or a chat entity. Null means no participant has been chosen.
     */
    val eventParticipantState = MutableStateFlow<EventParticipant?>(null)
    val coHostsState = MutableStateFlow<EventParticipant.BunchOfUsers?>(null)
    val speakerState = MutableStateFlow<EventParticipant.BunchOfUsers?>(null)

    /**
     * Null has its own meaning: createNormalEvent receives isEventManagementEnabled = true when
     * this is null. NONE means no reminder.
     */
    val alertDuration = MutableStateFlow<AlertDuration?>(DEFAULT_ALERT_DURATION)

    val attachmentsList: SnapshotStateList<EventAttachment> by lazy {
        mutableStateListOf()
    }

    /**
     * Becomes true only when the readiness pipeline in init sees a time zone, a resolved default
     * calendar and, in edit mode, a loaded event.
     */
    internal val _fieldScreenState = mutableStateOf(false)
    val fieldsScreenState: State<Boolean> = _fieldScreenState

    /**
     * Ids of attachments whose upload has not finished. Any entry here keeps the form invalid.
     * Replace the set rather than mutate it, or the StateFlow will not emit.
     */
    internal val _uploadingAttachmentsState = MutableStateFlow<HashSet<String>>(hashSetOf())

    /**
     * 1 selects users and 2 selects a chat as the participant in
     * updateEventParticipantSelectionData; other values leave the participant unchanged.
     */
    val selectedAssignedType = MutableStateFlow(1)

    /**
     * Zuids currently picked in the user picker, kept next to the contact list in
     * _usersSelectionState so membership checks by id are cheap.
     */
    val selectedUsersMap: HashSet<String> by lazy {
        hashSetOf()
    }

    /**
     * Working copy of the user picker's selection. It is only copied into coHostsState,
     * speakerState or eventParticipantState when the matching apply method runs.
     */
    private val _usersSelectionState: MutableStateFlow<List<Contact>?> by lazy {
        MutableStateFlow(null)
    }
    val userSelectionState: StateFlow<List<Contact>?> by lazy {
        _usersSelectionState
    }

    private val _chatSelectionState: MutableStateFlow<Chat?> by lazy {
        MutableStateFlow(null)
    }
    val chatSelectionState: StateFlow<Chat?> by lazy {
        _chatSelectionState
    }


    /**
     * Starts from the types available without an existing type; edit mode recomputes the list with
     * the loaded event's type.
     */
    private val _eventTypes: MutableState<List<EventType>> = mutableStateOf(EventType.getEventTypes(cliqUser, null))
    val eventTypes: State<List<EventType>> = _eventTypes

    val configurations: ClientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration

    val isRecordingModuleEnabled = configurations.moduleConfig.isGroupCallRecordingEnabled()
    val isWhiteboardModuleEnabled = configurations.moduleConfig.isWhiteBoardModuleEnabled()
    val isScreenShareModuleEnabled = configurations.moduleConfig.isScreenSharingEnabled()
    val groupCallRecordingConfiguration =
        configurations.moduleConfig.getGroupCallRecordingConfiguration()
    val recordingConfigurationOption = mutableStateOf(GroupCallRecordingConfiguration.Option.UserChoice)
    /**
     * The event as fetched for editing, kept unchanged as the baseline for editEvent and
     * isChangesMade.
     */
    private var eventEdit: CalendarEvent? = null
    /**
     * Set only after updateDataFromEditField has copied every field. Edit mode waits on it for
     * both readiness and validity.
     */
    private val eventEditLoaded = MutableStateFlow(false)

    init {
        // Sets the next-half-hour start and its end time. The CreateWithStartTime branch below
        // sets its own start instead.
        if (eventCUOption !is EventCUOption.CreateWithStartTime) {
            updateStartTime(-1)
        }
        // Edit mode takes its time zone from the loaded event, not from the default.
        if (eventCUOption !is EventCUOption.Edit) {
            fetchAndSetDefaultTimeZone()
        }
        // Runs in edit mode too, where the method only raises the fetched flag.
        viewModelScope.launch(Dispatchers.IO) {
            updateDefaultCalendar()
        }
        viewModelScope.launch(Dispatchers.IO) {
            calendarEventRepository.getAllCalendars().collect(CalendarDataCollector(this@EventCreateOrUpdateViewModel))
        }
        when (eventCUOption) {
            is EventCUOption.CreateWithEventType -> {
                eventTypeState.value = eventCUOption.eventType
            }

            is EventCUOption.Edit -> {
                // Loaded on IO. Until it finishes, eventEditLoaded stays false. If the repository
                // returns no event, the flag is never set, and the form stays hidden and invalid.
                viewModelScope.launch(Dispatchers.IO) {
                    updateDataFromEditField(
                        eventId = eventCUOption.eventId,
                        calendarId = eventCUOption.calendarId,
                        recurrenceData = eventCUOption.recurrenceData,
                        orphanEvent = eventCUOption.orphanEvent,
                        configurations = eventCUOption.configurations,
                        fromRemoteCache = eventCUOption.remoteCache
                    )
                }
            }

            is EventCUOption.CreateWithStartTime -> {
                // Applied after the default start time has been skipped, so the end time moves
                // only if it is not after this start.
                updateStartTime(eventCUOption.startTime)
            }

            else -> {}
        }

        // Example: in create mode with a default time zone and the default calendar resolved, this
        // emits true. In edit mode it stays false until eventEditLoaded turns true.
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                timeZoneState,
                defaultCalendarFetched,
                eventEditLoaded,
            ) { timezone, defaultCalendarFetched, eventEditFetched ->
                if (timezone != null && defaultCalendarFetched) {
                    // Edit mode also needs the event loaded, because the event supplies the time
                    // zone and the fields shown.
                    if (eventCUOption is EventCUOption.Edit) {
                        return@combine eventEditFetched
                    } else {
                        return@combine true
                    }
                } else {
                    return@combine false
                }
            }.collect { isFormFetched ->
                _fieldScreenState.value = isFormFetched
            }
        }

        // Example: with no uploads pending, a calendar set and the title "Sync", the form is valid
        // in create mode. Clearing the title makes it invalid again.
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                _uploadingAttachmentsState,
                calendarState,
                eventTitleState,
                eventEditLoaded
            ) { uploadingAttachments, calendar, eventTitle, eventEditFetched ->
                return@combine uploadingAttachments.isEmpty()
                        && calendar != null
                        && eventTitle.isNotEmpty()
                        && (eventCUOption !is EventCUOption.Edit || eventEditFetched)
            }.collect {
                _cuFormValidityState.value = it
            }
        }
        // Recomputed whenever eventParticipantState emits: the option follows the participant's
        // chat type, and a fixed Enabled or Disabled option sets the recording flag.
        groupCallRecordingConfiguration?.let {
            viewModelScope.launch(Dispatchers.IO) {
                eventParticipantState.collect(ParticipantRecordingCollector(this@EventCreateOrUpdateViewModel))
            }
        }
    }


    /**
     * Leaves the time zone null when the user has no default, which keeps the fields screen
     * hidden.
     */
    private fun fetchAndSetDefaultTimeZone() {
        TimeZoneDataSource.getDefaultTimeZone(cliqUser)?.let { timeZone ->
            timeZoneState.value = timeZone
        }
    }

    private suspend fun updateDefaultCalendar() {
        // In edit mode the calendar comes from the loaded event, so the default is not fetched;
        // the flag is still set, for the form waits on it.
        val calendar = if (eventCUOption is EventCUOption.Edit) null else calendarEventRepository.getDefaultCalendar()
        // Writes happen on Main so the calendar is set before the fetched flag turns true.
        withContext(Dispatchers.Main) {
            calendar?.let { it ->
                calendarState.value = it
            }
            defaultCalendarFetched.value = true
        }
    }

    /**
     * Copies a fetched event into every form state. eventEditLoaded is set only as the last step,
     * so observers never see a half-filled form as loaded.
     */
    private suspend fun updateDataFromEditField(
        eventId: String,
        calendarId: String,
        recurrenceData: EventRecurrenceData?,
        orphanEvent: Boolean,
        configurations: MeetingConfigurations?,
        fromRemoteCache: Boolean
    ) {
        var fetchedEvent = calendarEventRepository.getEvent(
            eventId,
            calendarId,
            recurrenceData,
            orphanEvent,
            fromRemoteCache
        )
        // For online meetings, configurations passed in by the caller replace the ones stored on
        // the fetched event.
        if (fetchedEvent != null && fetchedEvent.eventType.isOnlineMeeting && configurations != null) {
            fetchedEvent = fetchedEvent.copy(configuration = configurations)
        }
        // Stored before the null check, so a missing event leaves eventEdit null and isChangesMade
        // returns false.
        eventEdit = fetchedEvent
        val event = fetchedEvent ?: return
        eventTitleState.value = event.title
        startTimeState.value = event.startTime
        endTimeState.value = event.endTime
        eventTypeState.value = event.eventType
        _eventTypes.value = EventType.getEventTypes(cliqUser, event.eventType)
        calendarState.value = event.calendar
        // A time-zone id that TimeZoneDataSource cannot resolve leaves the state null.
        timeZoneState.value = event.timeZone?.let {
            TimeZoneDataSource.getTimeZone(cliqUser, it)
        }
        rRuleState.value = event.rRule
        locationState.value = event.locationPlace.orEmpty()
        agendaState.value = event.agenda.orEmpty()

        event.configuration?.let {
            meetingConfigurationState.value = it
        }
        // The form shows recording as off when the event has no configuration.
        _recordingEnabledState.value = event.configuration?.recordingEnabled ?: false

        // Without a chat, the attendees become a user participant that excludes the current user.
        // With a chat id, the chat becomes the participant only if chatsRepository finds it.
        if (event.chatId.isNullOrEmpty()) {
            if (event.eventAttendees.isNotEmpty()) {
                val attendees = event.eventAttendees.filterNot {
                    it.zuid == cliqUser.zuid
                }.map { it.zuid }
                fetchUsers(attendees).let {
                    eventParticipantState.value = EventParticipant.BunchOfUsers(it)
                }
            }
        } else {
            chatsRepository.getChat(
                cliqUser,
                event.chatId!!,
            )?.let { chat ->
                eventParticipantState.value = EventParticipant.ChatEntity(chat)
            }
        }

        // Co-host and speaker ids are turned back into contacts so the pickers can show them.
        if (!event.configuration?.coHosts.isNullOrEmpty()) {
            coHostsState.value = event.configuration?.coHosts?.let { fetchUsers(it) }?.let {
                EventParticipant.BunchOfUsers(it)
            }
        }

        if (!event.configuration?.speakers.isNullOrEmpty()) {
            speakerState.value = event.configuration?.speakers?.let { fetchUsers(it) }?.let {
                EventParticipant.BunchOfUsers(it)
            }
        }

        // attachmentsList is appended to, not replaced, so it is expected to be empty at this
        // point.
        if (!event.attachments.isNullOrEmpty()) {
            attachmentsList.addAll(event.attachments!!)
        }

        // Event management maps to a null alert. Otherwise the first reminder's duration, taken as
        // an absolute value (a stored -d is looked up as d), picks the alert, with FIVE_MINUTES
        // when getAlertDuration finds no match. No reminders at all gives NONE.
        if (event.isEventManagementEnabled) {
            alertDuration.value = null
        } else if (!event.reminders.isNullOrEmpty()) {
            val duration = getAlertDuration(abs(event.reminders!![0].duration))
            alertDuration.value = duration ?: AlertDuration.FIVE_MINUTES
        } else {
            alertDuration.value = AlertDuration.NONE
        }
        eventEditLoaded.value = true
    }

    /**
     * Returns the values of the map that getContactDetails gives back, so the list follows that
     * map's order, not the order of userIds.
     */
    private suspend fun fetchUsers(userIds: List<String>): List<Contact> {
        return contactsRepository.getContactDetails(
            cliqUser, userIds, false
        ).values.toList()
    }

    /**
     * A null string clears the recurrence rule. Any other string is parsed by RRule.
     */
    fun updateRecurrenceRule(rfc5545String: String?) {
        rRuleState.value = rfc5545String?.let {
            RRule(rfc5545String)
        }
    }

    /**
     * -1 picks the next half hour with an end from CalendarUtility.get1HourGap. For any other
     * start, the end moves only when it is not after the new start. Example: with the end at 900,
     * a start of 1000 replaces the end; with the end at 2000, it is kept.
     */
    fun updateStartTime(startTime: Long) {
        if (startTime == -1L) {
            val nextHalfHour = CalendarUtility.getNextHalfHourFromCurrentTime()
            startTimeState.value = nextHalfHour
            endTimeState.value = CalendarUtility.get1HourGap(nextHalfHour)
        } else {
            startTimeState.value = startTime
            if (endTimeState.value <= startTime) {
                endTimeState.value = CalendarUtility.get1HourGap(startTime)
            }
        }
    }

    /**
     * Only accepts an end strictly after the current start. Example: with the start at 1000, an
     * end of 1000 or 900 is ignored.
     */
    fun updateEndTime(endTime: Long) {
        if (startTimeState.value < endTime) endTimeState.value = endTime
    }

    fun updateRecordingState(enabled: Boolean) {
        _recordingEnabledState.value = enabled
    }


    /**
     * Seeds the user picker from the co-host ("co_hosts") or speaker ("SPEAKERS") field. Other
     * names and an empty field leave the picker untouched.
     */
    fun updateSelectedUsersFromField(formFieldName: String) {
        if (formFieldName == "co_hosts" || formFieldName == "SPEAKERS") {
            val stateFlow = if (formFieldName == "co_hosts") {
                coHostsState
            } else {
                speakerState
            }
            stateFlow.value?.let { participant ->
                _usersSelectionState.value = participant.users
                participant.users.forEach {
                    selectedUsersMap.add(it.zuid)
                }
            }
        }
    }

    /**
     * Applies the user picker's selection back to the co-host or speaker field. It accepts only
     * the same two names and throws IllegalArgumentException for anything else. An empty or null
     * selection clears the field to null.
     */
    fun updateUsersFromSelection(formFieldName: String) {
        if (formFieldName != "co_hosts" && formFieldName != "SPEAKERS") {
            throw IllegalArgumentException("Invalid form field name to update the user. $formFieldName")
        }
        val stateFlow = if (formFieldName == "co_hosts") {
            coHostsState
        } else {
            speakerState
        }
        stateFlow.value = _usersSelectionState.value?.let {
            if (it.isNotEmpty()) {
                EventParticipant.BunchOfUsers(it)
            } else {
                null
            }
        }
    }

    /**
     * Guards observeUserDataStream against launching a second collector; cancelUserDataStream
     * resets it so observation can start again.
     */
    private var observeUserStream = false
    private var getUserStreamJob: Job? = null

    fun cancelUserDataStream() {
        getUserStreamJob?.cancel()
        observeUserStream = false
    }

    fun updateSelectedChat(chat: Chat?) {
        _chatSelectionState.value = chat
    }

    /**
     * Resets the picker holders; selectedUsersMap is cleared in place because it is a plain set,
     * not a flow.
     */
    fun clearHolderStates() {
        _usersSelectionState.value = null
        selectedUsersMap.clear()
        _chatSelectionState.value = null
    }

    /**
     * Starts as loading and is set back to loading by emitUsersFor at the start of each search.
     */
    internal val _userStream: MutableStateFlow<Result<List<Contact>>> by lazy {
        MutableStateFlow(Result.loading(null))
    }

    val userStream: StateFlow<Result<List<Contact>>> by lazy {
        _userStream
    }

    /**
     * Each distinct key restarts the search via flatMapLatest. Repeating the current key does not
     * emit again, because StateFlow drops equal values.
     */
    fun queryUsers(searchKey: String?) {
        _userSearchState.value = searchKey
    }

    fun queryChats(searchKey: String?) {
        _chatSearchState.value = searchKey
    }

    /**
     * Starts null, which the search treats as an empty keyword through orEmpty.
     */
    private val _userSearchState: MutableStateFlow<String?> by lazy {
        MutableStateFlow(null)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeUserDataStream() {
        // Only the first call launches the search pipeline. Later calls do nothing until
        // cancelUserDataStream has run.
        if (!observeUserStream) {
            getUserStreamJob = viewModelScope.launch(Dispatchers.IO) {
                _userSearchState.flatMapLatest { searchKey ->
                    flow<Result<List<Contact>>> {
                        emitUsersFor(this@EventCreateOrUpdateViewModel, searchKey.orEmpty())
                    }
                }.collect(UserStreamCollector(this@EventCreateOrUpdateViewModel))
            }
            observeUserStream = true
        }
    }

    fun removeSelectedUser(contact: Contact) {
        selectedUsersMap.remove(contact.zuid)
        val users = arrayListOf<Contact>()
        // Builds a fresh list so the StateFlow sees a new value. Removing the last user leaves an
        // empty list, not null.
        _usersSelectionState.value?.filterNot {
            it.zuid == contact.zuid
        }?.let {
            if (it.isNotEmpty()) {
                users.addAll(it)
            }
        }
        _usersSelectionState.value = users
    }

    /**
     * Appends the contact to a copied list and publishes the copy; the zuid set and the list
     * change together.
     */
    fun addSelectedUser(contact: Contact) {
        selectedUsersMap.add(contact.zuid)
        val users = arrayListOf<Contact>()
        _usersSelectionState.value?.let {
            users.addAll(it)
        }
        users.add(contact)
        _usersSelectionState.value = users
    }

    /**
     * Starts as loading until the first conversation query result arrives through
     * ChatStreamCollector.
     */
    internal val _chatStream = MutableStateFlow(Result.loading<Pair<List<Chat>, Hashtable<String, String>>>(null))
    val chatStream : StateFlow<Result<Pair<List<Chat>, Hashtable<String, String>>>> =_chatStream

    /**
     * Same guard as observeUserStream, but nothing here resets it, so the chat pipeline starts
     * once per view model.
     */
    private var observeChatStream = false
    private var getChatStreamJob: Job? = null

    private val _chatSearchState: MutableStateFlow<String?> by lazy {
        MutableStateFlow(null)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeChatStream() {
        if (!observeChatStream) {
            getChatStreamJob = viewModelScope.launch(Dispatchers.IO) {
                // flatMapLatest drops the conversation query of an older key once a newer key
                // arrives.
                _chatSearchState.flatMapLatest { search ->
                    flow<Result<Pair<List<Chat>, Hashtable<String, String>>>> {
                        flatMapConversations(this, search)
                    }
                }.collect(ChatStreamCollector(this@EventCreateOrUpdateViewModel))
            }
            observeChatStream = true
        }
    }

    /**
     * Sends the form as an online meeting or a normal event depending on the event type. The
     * loading flag is set first and cleared in both outcome branches. The non-null assertions rely
     * on the readiness and validity flags, which require a time zone and a calendar.
     */
    private suspend fun createEvent(
        onSuccess: (String, String, String?, Boolean, Boolean) -> Unit,
        onFailure: () -> Unit
    ) {
        _submissionLoadingState.value = true
        val eventIdentityResult =
            if (eventTypeState.value.isOnlineMeeting) {
                val clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                calendarEventRepository.createOnlineEvent(
                    title = eventTitleState.value,
                    startTime = startTimeState.value,
                    endTime = endTimeState.value,
                    timeZone = timeZoneState.value?.id!!,
                    calendar = calendarState.value!!,
                    location = locationState.value,
                    description = agendaState.value,
                    rRule = rRuleState.value?.toRFC5545String(),
                    eventParticipant = eventParticipantState.value,
                    eventType = eventTypeState.value,
                    meetingConfigurations = meetingConfigurationState.value.copy(
                        recordingEnabled = if (clientSyncConfiguration.moduleConfig.isGroupCallRecordingEnabled() &&
                            clientSyncConfiguration.isGroupCallRecordingAllowed()
                        ) {
                            // Recording is forwarded only when the module is enabled and
                            // group-call recording is allowed; otherwise it is sent as false
                            // whatever the toggle shows.
                            recordingEnabledState.value
                        } else {
                            false
                        },
                        coHosts = coHostsState.value?.users?.map { it.zuid },
                        speakers = speakerState.value?.users?.map { it.zuid },
                    ),
                    attachments = attachmentsList.ifEmpty {
                        // An empty attachment list is sent as null.
                        null
                    }
                )
            } else {
                calendarEventRepository.createNormalEvent(
                    title = eventTitleState.value,
                    startTime = startTimeState.value,
                    endTime = endTimeState.value,
                    timeZone = timeZoneState.value?.id!!,
                    calendar = calendarState.value!!,
                    location = locationState.value,
                    description = agendaState.value,
                    rRule = rRuleState.value?.toRFC5545String(),
                    eventParticipant = eventParticipantState.value,
                    type = eventTypeState.value,
                    isEventManagementEnabled = alertDuration.value == null,
                    attachments = attachmentsList.ifEmpty { null },
                    alertDuration = alertDuration.value
                )
            }
        // Callbacks run on Main. The loading flag is cleared afterwards from the IO coroutine.
        if (eventIdentityResult.isSuccess) {
            val eventIdentity = eventIdentityResult.getOrThrow()
            withContext(Dispatchers.Main) {
                notifyEventCreated(onSuccess, eventIdentity)
            }
            _submissionLoadingState.value = false
        } else if (eventIdentityResult.isFailure) {
            // Only an ApiFailureException message is shown as a toast; any other failure just
            // reaches onFailure.
            val cause = eventIdentityResult.exceptionOrNull()
            if (cause is ApiFailureException) {
                cause.message?.let { message ->
                    _toastNotifierOld.postValue(Event(UiText.DynamicString(message)))
                }
            }
            withContext(Dispatchers.Main) {
                notifyCreateFailed(onFailure)
            }
            _submissionLoadingState.value = false
        }
    }

    /**
     * Sends the changed form with the loaded event as the baseline. The cast and the non-null
     * assertion hold because submitData calls this only in edit mode, and validity in edit mode
     * requires eventEditLoaded, which is set after eventEdit.
     */
    private suspend fun editEvent(
        onSuccess: (String, String, String?, Boolean, Boolean) -> Unit,
        onFailure: () -> Unit
    ) {
        _submissionLoadingState.value = true
        val editField = (eventCUOption as EventCUOption.Edit)
        val eventToEdit = eventEdit!!
        val editEventResult = calendarEventRepository.editEvent(
            originalEvent = eventToEdit,
            title = eventTitleState.value,
            calendarId = editField.calendarId,
            startTime = startTimeState.value,
            endTime = endTimeState.value,
            timeZone = timeZoneState.value?.id!!,
            location = locationState.value.ifEmpty { null },
            description = agendaState.value.ifEmpty { null },
            type = eventTypeState.value,
            isEventManagementEnabled = !eventTypeState.value.isOnlineMeeting && alertDuration.value == null,
            oldAttendeeList =
                if (eventToEdit.chatId.isNullOrEmpty()) {
                    // Existing attendees are passed only for events without a chat, and an empty
                    // list becomes null.
                    eventToEdit.eventAttendees.ifEmpty { null }
                } else {
                    null
                },
            modifiedAttendeeList = (eventParticipantState.value as? EventParticipant.BunchOfUsers)?.users?.ifEmpty { null },
            chatId = eventToEdit.chatId,
            cliqEntityId = eventToEdit.cliqEntityId,
            existingAttachmentsList = eventToEdit.attachments,
            modifiedAttachmentsList = attachmentsList.ifEmpty { null },
            meetingConfigurations = if (eventTypeState.value.isOnlineMeeting) {
                // Unlike createEvent, recording here depends only on isGroupCallRecordingAllowed.
                // Empty co-host or speaker lists are sent as null.
                meetingConfigurationState.value.copy(
                    recordingEnabled = if (configurations.isGroupCallRecordingAllowed()) recordingEnabledState.value else false,
                    coHosts = coHostsState.value?.users?.map { it.zuid }?.ifEmpty { null },
                    speakers = speakerState.value?.users?.map { it.zuid }?.ifEmpty { null }
                )
            } else {
                null
            },
            rRule = if (isBreakEventEditOrOneRecurrence()) {
                // An orphan occurrence, or an edit of one recurrence, sends no rule, so the series
                // rule stays as it is.
                null
            } else {
                rRuleState.value?.toRFC5545String()
            },
            recurrenceId = if (editField.orphanEvent) {
                null
            } else {
                editField.recurrenceData?.recurrenceId
            },
            recurrenceEditType = if (editField.orphanEvent || editField.recurrenceData == null) {
                // Example: editing a recurrence with deleteFollowingRecurrences set sends
                // "following". Without that flag it sends "only". An orphan, or an event without
                // recurrence data, sends no edit type.
                null
            } else {
                if (editField.deleteFollowingRecurrences) {
                    "following"
                } else {
                    "only"
                }
            },
            alertDuration = if (eventTypeState.value.isOnlineMeeting) null else alertDuration.value
        )
        if (editEventResult.isSuccess) {
            val editEventResultData = editEventResult.getOrThrow()
            // The success toast is posted before onSuccess runs on Main.
            _toastNotifierOld.postValue(Event(UiText.StringResource(R.string.event_edited_successfully)))
            withContext(Dispatchers.Main) {
                notifyEventEdited(onSuccess, editEventResultData)
            }
            _submissionLoadingState.value = false
        } else if (editEventResult.isFailure) {
            val cause = editEventResult.exceptionOrNull()
            if (cause is ApiFailureException) {
                cause.message?.let { message ->
                    _toastNotifierOld.postValue(Event(UiText.DynamicString(message)))
                }
            }
            withContext(Dispatchers.Main) {
                notifyEditFailed(onFailure)
            }
            _submissionLoadingState.value = false
        }
    }

    /**
     * Each file is listed at once and uploaded on its own IO coroutine; the form stays invalid
     * while any upload is in progress.
     */
    fun addNewAttachments(files: List<File>) {
        // Runs on viewModelScope's default dispatcher. The helper is responsible for moving each
        // upload onto IO.
        viewModelScope.launch {
            launchNewAttachmentUploads(files)
        }
    }

    /**
     * Replaces the participant with the copy returned by removeUser, so the StateFlow emits.
     */
    fun removeParticipant(eventParticipant: EventParticipant.BunchOfUsers, zuid: String) {
        eventParticipantState.value = eventParticipant.removeUser(zuid)
    }

    fun removeAttachment(id: String) {
        val attachment = attachmentsList.find {
            it.id == id
        }
        attachment?.let {
            attachmentsList.remove(it)
            // A copied set is published so the StateFlow emits. An id that is not in the list
            // changes nothing.
            val attachments = HashSet<String>()
            attachments.addAll(_uploadingAttachmentsState.value)
            attachments.remove(id)
            _uploadingAttachmentsState.value = attachments
        }
    }

    /**
     * Seeds either the chat picker or the user picker from the current participant, depending on
     * its kind.
     */
    fun updateEventParticipantSelectionFromField() {
        eventParticipantState.value?.let { eventParticipant ->
            when (eventParticipant) {
                is EventParticipant.ChatEntity -> {
                    _chatSelectionState.value = eventParticipant.chat
                }

                is EventParticipant.BunchOfUsers -> {
                    _usersSelectionState.value = eventParticipant.users
                    selectedUsersMap.addAll(eventParticipant.users.map { it.zuid })
                }
            }
        }
    }

    fun updateEventParticipantSelectionData() {
        // A null selection clears the participant. An empty user list still produces a
        // BunchOfUsers with no users.
        if (selectedAssignedType.value == 1) {
            eventParticipantState.value = userSelectionState.value?.let {
                EventParticipant.BunchOfUsers(
                    it
                )
            }
        } else if (selectedAssignedType.value == 2) {
            eventParticipantState.value = chatSelectionState.value?.let {
                EventParticipant.ChatEntity(
                    it
                )
            }
        }
    }

    fun submitData(onSuccess: (String, String, String?, Boolean, Boolean) -> Unit, onFailure: () -> Unit) {
        // Taps on an invalid form, or during a running submission, are ignored without feedback.
        if (cuFormValidityState.value && !submissionLoadingState.value) {
            if (ChatServiceUtil.isNetworkAvailable()) {
                // Any earlier submission coroutine is cancelled before the new one starts.
                cuJob?.cancel()
                cuJob = viewModelScope.launch(Dispatchers.IO) {
                    // The start time is checked against the clock only at submit time. Example: a
                    // start of 09:30 submitted at 10:00 shows the toast and nothing is sent.
                    if (startTimeState.value < System.currentTimeMillis()) {
                        _toastNotifierOld.postValue(
                            Event(UiText.StringResource(R.string.event_creation_start_time_exceed_current_time_description))
                        )
                    } else {
                        if (this@EventCreateOrUpdateViewModel.eventCUOption is EventCUOption.Edit) {
                            editEvent(onSuccess, onFailure)
                        } else {
                            createEvent(onSuccess, onFailure)
                        }
                    }
                }
            } else {
                _toastNotifierOld.postValue(Event(UiText.StringResource(R.string.chat_network_nointernet)))
            }
        }
    }

    /**
     * True in edit mode for an orphan occurrence, or for a single occurrence that has a
     * recurrenceId and is not set to delete following recurrences. Create mode always gives false.
     */
    fun isBreakEventEditOrOneRecurrence(): Boolean {
        return (eventCUOption is EventCUOption.Edit &&
                (eventCUOption.orphanEvent ||
                        (eventCUOption.recurrenceData?.recurrenceId != null &&
                                !eventCUOption.deleteFollowingRecurrences)))
    }

    fun isEditMode(): Boolean {
        return eventCUOption is EventCUOption.Edit
    }

    /**
     * Used to decide whether leaving the form needs confirmation. In edit mode it compares the
     * loaded event field by field and returns false while no event is loaded. In create mode it is
     * true once any text, rule, participant, online-meeting co-host or speaker, or attachment is
     * set. Times, type, calendar and alert are not checked.
     */
    fun isChangesMade(): Boolean {
        val isOnlineMeeting = eventTypeState.value.isOnlineMeeting
        return if (eventCUOption is EventCUOption.Edit) {
            eventEdit?.let { eventToEdit ->
                val newParticipants = eventParticipantState.value
                // Lists are sorted so that order alone is no change. Empty attachment lists count
                // as null on both sides. A current rule of null differs only when the original had
                // one. Attendees are compared by email, without the current user.
                if ((eventTitleState.value != eventToEdit.title) ||
                    (startTimeState.value != eventToEdit.startTime) ||
                    (endTimeState.value != eventToEdit.endTime) ||
                    ((eventToEdit.locationPlace ?: "") != locationState.value) ||
                    ((eventToEdit.agenda ?: "") != agendaState.value) ||
                    (eventTypeState.value != eventToEdit.eventType) ||
                    (rRuleState.value?.let { !it.isEqual(eventToEdit.rRule) } ?: (eventToEdit.rRule != null)) ||
                    (recordingEnabledState.value != (eventToEdit.configuration?.recordingEnabled ?: false)) ||
                    (isOnlineMeeting && (speakerState.value?.users?.map { it.zuid }?.sorted() != eventToEdit.configuration?.speakers?.sorted())) ||
                    (isOnlineMeeting && (coHostsState.value?.users?.map { it.zuid }?.sorted() != eventToEdit.configuration?.coHosts?.sorted())) ||
                    (isOnlineMeeting && !meetingConfigurationState.value.isEqual(eventToEdit.configuration)) ||
                    (eventToEdit.chatId.isNullOrEmpty() &&
                            eventToEdit.attendees.isEmpty() &&
                            newParticipants is EventParticipant.BunchOfUsers &&
                            newParticipants.users.isNotEmpty()) ||
                    (newParticipants is EventParticipant.BunchOfUsers &&
                            eventToEdit.chatId.isNullOrEmpty() &&
                            eventToEdit.eventAttendees.isNotEmpty() &&
                            eventToEdit.eventAttendees.filterNot { it.zuid == cliqUser.zuid }.map { it.email }
                                .sortedBy { it } != newParticipants.users.map { it.email }
                                .sortedBy { it }) ||
                    (attachmentsList.takeIf { it.isNotEmpty() }?.map { it.id }
                            ?.sorted() != eventToEdit.attachments?.takeIf { it.isNotEmpty() }
                        ?.map { it.id }
                        ?.sorted())
                ) {
                    true
                } else {
                    false
                }
            } ?: false
        } else {
            (eventTitleState.value.isEmpty() && locationState.value.isEmpty() &&
                    agendaState.value.isEmpty() && rRuleState.value == null && eventParticipantState.value == null
                    && !(isOnlineMeeting && !coHostsState.value?.users.isNullOrEmpty()) &&
                    !(isOnlineMeeting && !speakerState.value?.users.isNullOrEmpty()) && attachmentsList.isEmpty()).not()
        }
    }
}
