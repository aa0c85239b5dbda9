package com.zoho.cliq.chatclient.calendar.data

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.chat.calendar.data.datasources.remote.responses.EventCreateDetails
import com.zoho.chat.calendar.data.datasources.remote.responses.Reminders
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsLocalDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventDeleteEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttachmentEdited
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeeStatus
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeesEdited
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventEditDetails
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.FiveMonthInterval
import com.zoho.cliq.chatclient.calendar.domain.entities.AccessGridView
import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventEditResult
import com.zoho.cliq.chatclient.calendar.domain.entities.EventIdentity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.StartScreenShare
import com.zoho.cliq.chatclient.calendar.domain.entities.TimeInterval
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording
import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.calendar.domain.entities.getAttendeeStatus
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting
import com.zoho.cliq.chatclient.calendar.rrule.RRuleExpander
import com.zoho.cliq.chatclient.calendar.rrule.getRecurEvent
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isScreenSharingEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isWhiteBoardModuleEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.User
import com.zoho.cliq.chatclient.ktx.asyncLaunch
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.vtouch.calendar.widgets.CalendarView

import java.util.Date
import java.util.HashMap
import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.coroutineContext
import kotlin.ranges.ClosedRange

/**
 * Calendar and Event repository implementation.
 * @param calendarEventRemoteDataSource [CalendarEventRemoteDataSource] for handling calendar and event details.
 * @param contactLocalDataSource [ContactLocalDataSource] for handling user data.
 * @param gson [Gson] for converting event attendees to and from json.
 */
class CalendarEventRepoImpl(
    internal val calendarEventRemoteDataSource: CalendarEventRemoteDataSource,
    internal val contactLocalDataSource: ContactLocalDataSource,
    private val gson: Gson,
    context: Context
) : CalendarEventRepository {


    internal var isEventFetchInitiated = false

    private var observeDbChanges = false


    /**
     * The user is fixed at construction, and both DAOs come from that user's database.
     */
    internal val cliqUser: CliqUser = CommonUtil.getCurrentUser()


    private val calendarsDao = CliqDataBase.getDatabase(context, cliqUser).calendarsDao()

    private val calendarEventsDao = CliqDataBase.getDatabase(context, cliqUser).calendarEventsDao()

    internal val calendarEventsLocalDataSource = CalendarEventsLocalDataSource(calendarsDao, calendarEventsDao)

    /**
     * Get the user.
     */
    override fun getUser(): CliqUser = cliqUser


    override suspend fun syncCalendarsAndEvents(cliqUser: CliqUser): OneShotResult = withContext(Dispatchers.IO) {
        syncCalendarsAndEventsBlock(cliqUser, this)
    }

    /**
     * Sync the calendars and store them locally.
     */
    override suspend fun syncCalendars(): OneShotResult = withContext(Dispatchers.IO) {
        syncCalendarsBlock()
    }

    /**
     * Clear Calendars local cache.
     */
    internal suspend fun clearCalendarAndEvents() {
        calendarEventsLocalDataSource.clearEventsAndCalendar()
    }

    /** An internal stream for an event. This is used to give an update through [getEventStream] method. */
    internal val eventsStream by lazy { MutableStateFlow(Result.loading<CalendarEvent>()) }

    /** An internal stream of calendar and event table changes. */
    internal val dbChangesStream by lazy { MutableStateFlow(0) }

    /**
     * Obtain event attendees in String type.
     */
    internal val obtainAttendees: (List<Attendee>?) -> String = action@{
        // Null and empty attendee lists are both stored as an empty string. getAttendeesList reads
        // an empty string back as null.
        if (it.isNullOrEmpty()) return@action ""
        return@action gson.toJson(it)
    }

    /**
     * Obtain Attending status of the user based on the event attendees list.
     */
    internal val obtainAttendingStatus: (String?, List<Attendee>?) -> String = { currentUserId, attendees ->
        attendees?.find { it.id == currentUserId }?.status ?: AttendeeStatus.YET_TO_RESPOND.value
    }



    /**
     * Sync calendar related events with calendarId.
     */
    internal suspend fun syncCalendarEvents(
        calendarId: String,
        lmTime: Long,
        newEventsLmTime: Long,
        newCalendarsLmTime: Long
    ) {

        // The paging cursor starts at the stored events modified time. After each page it moves to
        // the server's nextModifiedTime.
        var modifiedTime = lmTime.toString()

        while (true) {

            val response =
                calendarEventRemoteDataSource.getEvents(cliqUser, calendarId, modifiedTime)

            // A failed page returns before updateCalendarsLmTime, so the stored modified times
            // stay unchanged and the next sync starts again from lmTime. Pages already written
            // stay in the database.
            if (!response.isSuccessFul()) return

            val eventData = response.data
            val events = eventData?.data


            val breakEvents = Hashtable<String, MutableList<String?>>()


            val cancelledEvents = mutableListOf<EventDeleteEntity>()

            val calendarsEventEntities = mutableListOf<CalendarEventEntity>()


            // An empty list, unlike a missing one, is logged with both modified times for later
            // diagnosis.
            if (events != null && events.isEmpty()) {
                PNSLogUtil.insertConnectLog(
                    cliqUser,
                    "CalendarEventRepoImpl syncEvents empty response | calendarId - $calendarId, oldLmTime - $lmTime, newLmTime - $newEventsLmTime",
                    true
                )
            }

            events?.forEach { event ->
                try{

                if (event.isDeleted) {
                    // A deleted event is recorded by id and recurrenceId. An event without an id
                    // is skipped here.
                    event.id?.let { cancelledEvents.add(EventDeleteEntity(it, event.recurrenceId)) }
                    if (!event.recurrenceId.isNullOrEmpty()) {
                        // A deleted occurrence is also listed under its parent id, so the local
                        // series knows which occurrences to leave out.
                        val list = breakEvents[event.id!!] ?: mutableListOf()
                        list.add(event.recurrenceId)
                        breakEvents[event.id] = list
                    }
                } else {
                    // A break event is stored like any other event and also listed under its
                    // parent id with its recurrenceId.
                    if (event.isBreak) {
                        if (!event.recurrenceId.isNullOrEmpty()) {
                            val list = breakEvents[event.id] ?: mutableListOf()
                            list.add(event.recurrenceId)
                            breakEvents[event.id] = list
                        }
                        calendarsEventEntities.add(
                            event.toRoomEntity(
                                obtainAttendees,
                                obtainAttendingStatus,
                                calendarId
                            )
                        )
                    } else calendarsEventEntities.add(
                        event.toRoomEntity(
                            obtainAttendees,
                            obtainAttendingStatus,
                            calendarId
                        )
                    )
                }
                }catch (e:Exception){
                    Log.getStackTraceString(e)
                    CliqSdk.setNonFatalException(e)
                }
            }

            // Each page is written before the next one is requested, so memory holds only one page
            // at a time.
            calendarEventsLocalDataSource.syncCalendarRelatedEventDetails(
                calendarsEventEntities,
                cancelledEvents,
                breakEvents as Hashtable<String, MutableList<String>>
            )

            val lm = eventData?.nextModifiedTime

            // Paging stops only when nextModifiedTime is missing or hasMoreEvents is explicitly
            // false. A null hasMoreEvents with a cursor present requests another page.
            if (lm == null || eventData.hasMoreEvents == false) break

            // An empty nextModifiedTime leaves the previous cursor in place, so the next request
            // repeats the last modifiedTime.
            if (lm.isNotEmpty()) modifiedTime = lm
        }

        // Runs only after every page has been fetched and written, so the stored times never move
        // ahead of the events actually stored.
        calendarEventsLocalDataSource.updateCalendarsLmTime(
            calendarId,
            newEventsLmTime,
            newCalendarsLmTime
        )
    }


    /**
     * Get attendees list.
     */
    internal fun getAttendeesList(attendees: String?): List<Attendee>? {
        // Null or empty text gives null, not an empty list. Callers that need a list add their own
        // fallback.
        return if (attendees.isNullOrEmpty()) null
        else gson.fromJson(attendees, object : TypeToken<List<Attendee>>() {}.type)
    }

    /**
     * Get [Configurations] for the request body from the user defined [MeetingConfigurations].
     */
    private fun getConfigurations(meetingConfigurations: MeetingConfigurations?): Configurations? {
        // No meeting configuration means no configurations block in the request at all.
        if (meetingConfigurations == null) return null
        val clientSyncConfiguration =
            ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
        val screenSharingEnabled =
            clientSyncConfiguration.moduleConfig.isScreenSharingEnabled()
        val whiteBoardModuleEnabled =
            clientSyncConfiguration.moduleConfig.isWhiteBoardModuleEnabled()

        val guestUsersAccess = if (meetingConfigurations.chatAccessForGuestUsers) "enabled"
        else "disabled"
        // Screen share and whiteboard settings are sent as null when their module is disabled for
        // the organisation, whatever the user chose.
        val startScreenShare =
            if (screenSharingEnabled) meetingConfigurations.startScreenShare.obtainSelectionList()
            else null
        val accessGridView = meetingConfigurations.accessGridView.obtainSelectionList()
        val viewMeetingRecorded =
            meetingConfigurations.viewMeetingRecording.obtainSelectionList()
        val whiteBoard =
            if (whiteBoardModuleEnabled) if (meetingConfigurations.editWhiteBoard) "enabled" else "disabled"
            else null
        val waitingRoom = if (meetingConfigurations.byPassWaitingRoomForExternalUsers) "enabled"
        else "disabled"
        val gestures = if (meetingConfigurations.gestures) "enabled"
        else "disabled"
        val advancedReactions = if (meetingConfigurations.advancedReactions) "all"
        else "basic"
        val chatType =
            if (meetingConfigurations.chatType == ChatType.ContinueInChannel) "channel" else "thread"
        val recordingEnabled = meetingConfigurations.recordingEnabled
        val coHosts = meetingConfigurations.coHosts
        val speakers = meetingConfigurations.speakers

        // Each boolean is sent as the string the server expects, e.g. "enabled"/"disabled",
        // "all"/"basic", "channel"/"thread".
        return Configurations(
            chatAccess = guestUsersAccess,
            cohostIds = coHosts,
            editWhiteboard = whiteBoard,
            gridView = accessGridView,
            reactionView = advancedReactions,
            recordingAccess = viewMeetingRecorded,
            recordingStatus = recordingEnabled,
            screenShare = startScreenShare,
            speakers = speakers,
            specialReactions = gestures,
            chatType = chatType,
            waitingRoom = waitingRoom
        )
    }

    /**
     * Expand recurring events into their occurrences and filter events based on the time range.
     */
    private fun List<CalendarEvent>.expandEvents(range: ClosedRange<Date>): List<CalendarEvent> {
        // Only events overlapping the range are returned. Recurring series are replaced by their
        // occurrences inside the range.
        val rawEvents = mutableListOf<CalendarEvent>()
        forEach { event ->
            if (event.rRule != null && !event.orphanEvent) {
                // Each occurrence keeps the series duration. Example: 09:00 to 10:30 expanded to
                // 14:00 ends at 15:30.
                val expander = RRuleExpander(
                    transform = { start: Date, _: Date, recurId: String ->
                        event.copy(startTime = start.time, endTime = start.time + (event.endTime - event.startTime), recurrenceId = recurId)
                    },
                    range = range,
                    startDateForVal = { Date(it.startTime) }
                )
                val calendarEvent = event.getRecurEvent()
                // Occurrences listed as exceptions are not generated, since their separate rows
                // are handled on their own.
                val exRecurr = event.exceptionRecurrenceIds ?: emptySet()
                rawEvents.addAll(expander.expand(calendarEvent, range, exRecurr))
            } else {
                // Both ends are inclusive. Example: an event ending at 11:00 is kept for a range
                // starting at 11:00.
                if (event.endTime >= range.start.time && event.startTime <= range.endInclusive.time) {
                    rawEvents.add(event)
                }
            }
        }
        return rawEvents
    }

    /**
     * Get create event details for creating new event.
     * @param title The title of the event.
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     * @param timeZone The time zone of the event.
     * @param calendarId The uid of the calendar.
     * @param isGroupCalendar Boolean value indicating whether the calendar is a group calendar or not.
     * @param location The location of the event.
     * @param description The description of the event.
     * @param rRule The recurrence rule of the event.
     * @param eventType The [EventType] of the event.
     * @param isEventManagementEnabled Boolean value indicating whether the event management is enabled or not.
     * @param meetingConfigurations The meeting configuration of the event if it is an online event.
     * @param eventParticipant The [EventParticipant] for the event.
     * @return The [EventCreateDetails] object containing the details of the event.
     */
    internal fun getEventCreateDetailsBody(
        title: String,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        calendarId: String,
        isGroupCalendar: Boolean,
        location: String?,
        description: String?,
        rRule: String?,
        eventType: EventType,
        isEventManagementEnabled: Boolean,
        meetingConfigurations: MeetingConfigurations?,
        eventParticipant: EventParticipant?,
        attachmentIds: List<String>?,
        alert: AlertDuration? = null,
    ) = EventCreateDetails(
        title = title,
        startTime = startTime,
        endTime = endTime,
        timeZone = timeZone,
        calendarId = calendarId,
        location = location,
        inviteeZuids = if (eventParticipant is EventParticipant.BunchOfUsers)
            eventParticipant.users
                .filter { !it.email.isNullOrEmpty() }
                .map { it.email!! }
        else
            null,
        description = description,
        eventType = EventType.getStringValue(
            eventType,
            isEventManagementEnabled && !isGroupCalendar
        ),
        channelUId = if (eventParticipant is EventParticipant.ChatEntity) eventParticipant.chat.chatId else null,
        attachmentIds = attachmentIds,
        rRule = rRule,
        reminders = if (isGroupCalendar || alert == AlertDuration.NONE || alert == null) null else listOf(
            Reminders(alert.durationInMinutes.toString(), "taz")
        ),
        configurations = getConfigurations(meetingConfigurations)
    )

    /**
     * Get edit event details for editing the existing event.
     * @param title The title of the event.
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     * @param timeZone The time zone of the event.
     * @param calendarId The uid of the calendar.
     * @param isGroupCalendar Boolean value indicating whether the calendar is a group calendar or not.
     * @param location The location of the event.
     * @param description The description of the event.
     * @param type The [EventType] of the event.
     * @param isEventManagementEnabled Boolean value indicating whether the event management is enabled or not.
     * @param oldAttendeeList The old list of attendees.
     * @param modifiedAttendeeList The new list of attendees.
     * @param chatId The chat id of the event.
     * @param cliqEntityId The cliq entity id of the event.
     * @param existingAttachmentsList The list of attachments the event already has.
     * @param modifiedAttachmentsList The list of attachments after the edit.
     * @param meetingConfigurations The meeting configuration of the event if it is an online event.
     * @param rRule The recurrence rule of the event.
     * @param recurrenceId The recurrence id of the event.
     * @param recurrenceEditType The edit type of the recurrence.
     * @return The [EventEditDetails] object containing the details of the edited event.
     */
    private fun getEventEditDetailsBody(
        title: String,
        calendarId: String,
        isGroupCalendar: Boolean,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        location: String?,
        description: String?,
        type: EventType,
        isEventManagementEnabled: Boolean,
        oldAttendeeList: List<EventAttendee>?,
        modifiedAttendeeList: List<Contact>?,
        chatId: String?,
        cliqEntityId: String?,
        existingAttachmentsList: List<EventAttachment>?,
        modifiedAttachmentsList: List<EventAttachment>?,
        meetingConfigurations: MeetingConfigurations?,
        rRule: String?,
        recurrenceId: String?,
        recurrenceEditType: String?,
        alertDuration: AlertDuration?,
    ): EventEditDetails {
        // Attendee changes are sent as a diff keyed by email. Example: old {a, b}, new {b, c}
        // gives c added as yet-to-respond, a marked isDelete with its last status, and b left out
        // as unchanged.
        val attendeesEdited = mutableListOf<AttendeesEdited>()
        val attendeesTable = Hashtable<String, User>()
        // Old attendees without an email never enter the table, so they can be neither matched nor
        // deleted.
        oldAttendeeList?.forEach { attendee -> attendee.email?.let { attendeesTable[it] = attendee } }
        modifiedAttendeeList?.forEach {
            val email = it.email
            if (email != null && attendeesTable.containsKey(email)) attendeesTable.remove(email)
            else email?.let { attendeesEdited.add(AttendeesEdited(status = AttendeeStatus.YET_TO_RESPOND.value, email = email)) }
        }
        attendeesTable.elements().iterator().forEach {
            // Every value in the table came from oldAttendeeList, so each one is an EventAttendee
            // even though the table is typed by User.
            val attendee = it as EventAttendee
            if (attendee.email != null) attendeesEdited.add(
                AttendeesEdited(
                    status = attendee.attendeeStatus.getAttendeeStatus().value,
                    email = attendee.email,
                    deleted = true
                )
            )
        }

        // Attachments use the same diff keyed by id: false marks an attachment to add, true one to
        // remove.
        val attachmentsEdited = mutableListOf<AttachmentEdited>()
        val attachmentsTable = Hashtable<String, EventAttachment>()
        if (existingAttachmentsList?.isNotEmpty() == true) existingAttachmentsList.forEach {
            attachmentsTable[it.id] = it
        }
        modifiedAttachmentsList?.forEach {
            if (attachmentsTable.containsKey(it.id)) attachmentsTable.remove(it.id)
            else attachmentsEdited.add(AttachmentEdited(it.id, false))
        }
        attachmentsTable.elements().iterator().forEach { attachmentsEdited.add(AttachmentEdited(it.id, true)) }

        return EventEditDetails(
            title = title,
            startTime = startTime,
            endTime = endTime,
            timeZone = timeZone,
            type = EventType.getStringValue(type, isEventManagementEnabled && !isGroupCalendar),
            calendarId = calendarId,
            location = location,
            description = description,
            configurations = getConfigurations(meetingConfigurations),
            attendees = attendeesEdited,
            chatId = chatId,
            cliqEntityId = cliqEntityId,
            attachments = attachmentsEdited,
            reminders =  if (type.isOnlineMeeting || isEventManagementEnabled || isGroupCalendar || alertDuration == AlertDuration.NONE || alertDuration == null) null else listOf(
                Reminders(alertDuration.durationInMinutes.toString(), "taz")
            ),
            recurrenceRule = rRule,
            recurrenceEditType = recurrenceEditType,
            recurrenceId = recurrenceId
        )
    }

    /**
     * Get the list of events for the given time interval from the month cache or db.
     * @param timeInterval [TimeInterval] for the calendar view date range.
     */
    private suspend fun getEventsListFromCache(timeInterval: TimeInterval): List<CalendarEvent> {
        // The key comes only from the start time's month and year, so two intervals starting in
        // the same month share one cached list regardless of their end.
        val key = CalendarUtils.getMonthAndYearFromTimeStamp(timeInterval.startTime).toString()
        val list = calendarsMonthEventsCache[key]
        // A cached month is returned without reading the database again.
        list?.let { return it }
        val events = calendarEventsLocalDataSource.getEventsEntities(
            timeInterval.startTime,
            timeInterval.endTime
        ).map {
            it.toDomainEntity(EventDomainMapper(this))
        }.let { it.expandEvents(Date(timeInterval.startTime)..Date(timeInterval.endTime)) }
        calendarsMonthEventsCache[key] = events
        return events
    }

    /**
     * Get the calendar view type for the given [index].
     */
    private fun getViewType(index: Int) = when(index) {
        // Any stored index other than the agenda ordinal is shown as the month view.
        CalendarView.ViewType.AGENDA.ordinal -> CalendarView.ViewType.AGENDA
        else -> CalendarView.ViewType.MONTH
    }

    /** Events of each month, keyed by month and year. */
    private val calendarsMonthEventsCache by lazy { HashMap<String, List<CalendarEvent>>() }


    /**
     * Get five month calendar events stream.
     */
    override suspend fun getCalendarEventsStream(fiveMonthInterval: FiveMonthInterval): Flow<List<CalendarEvent>> = flow {
        if (!isEventFetchInitiated) isEventFetchInitiated = true

        // Read again on every change of the calendar and event tables (the first value at once).
        dbChangesStream.collect {
            // All five months are gathered before anything is sent, so collectors get one combined
            // list. An event overlapping two intervals appears once per interval.
            val resultList = arrayListOf<List<CalendarEvent>>()
            getFiveMonthCalendarEventStream(fiveMonthInterval).collect {
                resultList.add(it)
            }
            // The combined list is ordered month2, month1, current, month3, month4, not by date.
            emit(resultList.flatten())
        }
    }

    override val calendarViewType
        get() = getViewType(
            calendarEventsLocalDataSource.getCalendarViewType(
                cliqUser,
                if (ClientSyncManager.getInstance(
                        cliqUser
                    ).clientSyncConfiguration.isAgendaViewEnabled()
                ) CalendarView.ViewType.AGENDA.ordinal else CalendarView.ViewType.MONTH.ordinal
            )
        )

    /**
     * Save the calendar view type the user has chosen.
     */
    override suspend fun updateCalendarViewType(calendarViewType: CalendarView.ViewType) {
        calendarEventsLocalDataSource.updateCalendarViewType(cliqUser, calendarViewType.ordinal)
    }


    /**
     * Observe updates in calendar database and accordingly update the respective events.
     */
    override suspend fun observeLiveChanges() {
        // The flag is set before collecting, so a second call returns at once while the first
        // keeps collecting.
        if (!observeDbChanges) {
            observeDbChanges = true
            calendarEventsLocalDataSource.observeCalendarAndEventTableChanges().collect {
                // The months cached before the change are stale. dbChangesStream is a StateFlow, so
                // each change is signalled by a new count (the query's constant, or null when the
                // tables are empty, would repeat).
                calendarsMonthEventsCache.clear()
                dbChangesStream.emit(dbChangesStream.value + 1)
            }
        }
    }


    /** Obtain Current conference state for the current event. */
    private val conferenceStream by lazy { MutableStateFlow<EventConferenceState?>(null) }

    /**
     * Get the conference state stream of the current event.
     */
    override suspend fun getConferenceDetailsStream(): Flow<EventConferenceState> = conferenceStream.filterNotNull()


    /**
     * Fetch Event conference details.
     */
    internal suspend fun fetchEventConferenceDetails(
        calendarEvent: CalendarEvent,
        onSuccess: suspend (Configurations) -> Unit,

    ) {
        // Conference details exist only for online meetings with a host. An event without a
        // cliqEntityId also sends no request.
        if (calendarEvent.hostId == null || !calendarEvent.eventType.isOnlineMeeting) return
        calendarEvent.cliqEntityId?.let { cliqEntityId ->

            val event = calendarEventRemoteDataSource.getConferenceDetails(
                cliqUser,
                calendarEvent.id,
                calendarEvent.hostId,
                cliqEntityId
            )

            // On failure the conference stream keeps its previous state.
            if (!event.isSuccessFul()) return

            val conferenceResult = event.data

            // onSuccess runs before the new conference state is emitted.
            conferenceResult?.configurations?.let { configurations -> onSuccess(configurations) }

            val conferenceState = conferenceResult?.toDomainEntity(calendarEvent)

            // A success without data emits null, clearing any earlier conference state.
            conferenceStream.emit(conferenceState)
        }
    }

    override suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        recurrenceData: EventRecurrenceData?,
        breakEvent: Boolean
    ): Flow<Result<CalendarEvent>> {
        // The lookup runs in the background and the stream is returned at once. If no row is found
        // nothing is emitted and the stream keeps its last value.
        asyncLaunch(Dispatchers.IO, coroutineContext.job) {
            loadEventStream(eventId, calendarId, breakEvent, recurrenceData)
        }
        return eventsStream
    }

    override suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        recurrenceId: String?,
        breakEvent: Boolean,
    ): Flow<Result<CalendarEvent>> {
        asyncLaunch(Dispatchers.IO, coroutineContext.job) {
            calendarEventsLocalDataSource.getEventEntityById(
                eventId,
                recurrenceId,
                calendarId,
                breakEvent
            )?.toDomainEntity(EventDomainMapper(this@CalendarEventRepoImpl))
                ?.let { eventsStream.emit(Result.success(it)) }
        }
        return eventsStream
    }


    /**
     * Fetch events from datasource and add the fetched events to the database.
     * @param cachedEvent The event fetched from database.
     * @param shouldFetchRemote Boolean value indicating whether the event should be fetched from remote even if it is cached.
     * @param obtainEventsRemote The suspend function that will fetch the event from remote data source.
     * @param onSuccess Callback if the event fetching is Successful.
     * @param onFailure Callback if the event fetching is not Successful.
     */
    internal suspend fun fetchEventsFromDataSource(
        cachedEvent: CalendarEvent?,
        shouldFetchRemote: Boolean,
        obtainEventsRemote: suspend () -> APIResult<CalendarEventV2, APIErrorResponse>,
        onSuccess: suspend (CalendarEvent) -> Unit,
        onFailure: () -> Unit
    ) {
        withContext(Dispatchers.Main) {
            // Observers see the loading state before either the cached or the remote event is
            // delivered.
            eventsStream.emit(Result.loading())
        }
        // Remote is used when nothing is cached or a refresh is forced. Otherwise the cached event
        // is emitted with no network call.
        if (cachedEvent == null || shouldFetchRemote) {
            val event = obtainEventsRemote()
            if (event.isSuccessFul()) {
                // A recurring series (not a break) is updated without touching its recurrence id
                // and event times. Single events and break events are inserted or replaced.
                if (event.data?.isBreak != true && event.data?.recurrenceRule != null) {
                    calendarEventsLocalDataSource.updateRecurringEventExceptRecurrenceIdAndEventTime(event.data.toRoomEntity(obtainAttendees, obtainAttendingStatus, null))
                }
                else event.data?.toRoomEntity(obtainAttendees, obtainAttendingStatus, null)?.let {
                    calendarEventsLocalDataSource.insertOrUpdateCalendarEvent(it)
                }
                // Reached only on success, where data is expected to be present. The contact
                // lookup fills in user details for the domain event.
                val eventData = event.data!!.toDomainEntity({ loadCalendar(it) }, { attendees, hostId -> mapEventAttendees(attendees, hostId) })
                onSuccess(eventData)
                eventsStream.emit(Result.success(data = eventData))
                fetchEventConferenceDetails(eventData) { eventsStream.emit(Result.success(eventData)) }
            } else {
                // This server error code selects the deleted-event message. Every other failure
                // gets the generic message.
                val isEventDeleted = event.error?.data?.errorCode == 16002
                val errorMessage =
                    if (isEventDeleted) {
                        UiText.StringResource(R.string.event_is_deleted)
                    } else {
                        UiText.StringResource(R.string.something_went_wrong)
                    }
                // onFailure runs before the empty state is emitted.
                onFailure()
                eventsStream.emit(Result.emptyState(errorMessage))
            }
        } else {
            eventsStream.emit(Result.success(cachedEvent))
            fetchEventConferenceDetails(cachedEvent) { eventsStream.emit(Result.success(cachedEvent)) }
        }
    }

    /**
     * Obtain the stream of calendar events of each of the five months.
     * @param fiveMonthInterval The time intervals for which the events should be fetched.
     */
    internal suspend fun getFiveMonthCalendarEventStream(fiveMonthInterval: FiveMonthInterval): Flow<List<CalendarEvent>> =
        flow {
            listOf(
                // Emit the month2Interval first
                TimeInterval(
                    fiveMonthInterval.eventFetchIntervals.month2Interval.startTime,
                    fiveMonthInterval.eventFetchIntervals.month2Interval.endTime,
                ),
                // Emit the month1Interval next
                TimeInterval(
                    fiveMonthInterval.eventFetchIntervals.month1Interval.startTime,
                    fiveMonthInterval.eventFetchIntervals.month1Interval.endTime,
                ),
                // Emit the currentMonth next
                TimeInterval(
                    fiveMonthInterval.eventFetchIntervals.currentMonth.startTime,
                    fiveMonthInterval.eventFetchIntervals.currentMonth.endTime
                ),
                // Emit the month3Interval next
                TimeInterval(
                    fiveMonthInterval.eventFetchIntervals.month3Interval.startTime,
                    fiveMonthInterval.eventFetchIntervals.month3Interval.endTime
                ),
                // Emit the month4Interval next
                TimeInterval(
                    fiveMonthInterval.eventFetchIntervals.month4Interval.startTime,
                    fiveMonthInterval.eventFetchIntervals.month4Interval.endTime
                )
            ).forEach { timeInterval -> emit(getEventsListFromCache(timeInterval)) }
        }

    /**
     * Get the stream of all calendars.
     */
    override suspend fun getAllCalendars(): Flow<Result<List<Calendar>>> {
        // Network users get their own calendar set. Entity mapping runs on IO before results are
        // wrapped.
        val allCalendarsStream = calendarEventsLocalDataSource.getAllCalendarsStream(NetworkUtil.isNetworkUserId(cliqUser.zuid))
        return allCalendarsStream.map { entities ->
            entities.map { it.toDomainEntity() }
        }.flowOn(Dispatchers.IO).map { Result.success(it) }
    }


    /**
     * Get the default calendar of the user.
     */
    override suspend fun getDefaultCalendar(): Calendar? = calendarEventsLocalDataSource.getDefaultCalendarEntity(cliqUser.zuid)?.toDomainEntity()

    override suspend fun getEventStream(uniqueId: String): Flow<Result<CalendarEvent>> {
        asyncLaunch(Dispatchers.IO, coroutineContext.job) {
            calendarEventsLocalDataSource.getEventEntityById(uniqueId)
                ?.toDomainEntity(EventDomainMapper(this@CalendarEventRepoImpl))
                ?.let { eventsStream.emit(Result.success(it)) }
        }
        return eventsStream
    }

    override suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        calendarUId:String,
        recurrenceId:String?
    ): Flow<Result<CalendarEvent>> {
        asyncLaunch(Dispatchers.IO, coroutineContext.job) {
            calendarEventsLocalDataSource.getEventEntityById(
                eventId,
                recurrenceId,
                calendarId,
                currentLocalTime = null
            )?.toDomainEntity(EventDomainMapper(this@CalendarEventRepoImpl))
                ?.let { eventsStream.emit(Result.success(it)) }
        }
        return eventsStream
    }

    /**
     * Get Event object along with the recurrence details if exists.
     */
    override suspend fun getEvent(
        eventId: String,
        calendarId: String,
        recurrenceData: EventRecurrenceData?,
        orphanEvent: Boolean,
        fromRemoteCache: Boolean
    ): CalendarEvent? = withContext(Dispatchers.IO) {
        return@withContext calendarEventsLocalDataSource.getEventEntityById(
            eventId,
            recurrenceId = recurrenceData?.recurrenceId,
            calendarId = calendarId,
            breakEvent = orphanEvent,
            currentLocalTime = recurrenceData?.startTime
        )?.toDomainEntity(EventDomainMapper(this@CalendarEventRepoImpl))
    }

    /**
     * Update the invite state of the event. When [updateFromCalendarView] is true the attendees of the event are
     * updated in the local database, otherwise the event is updated in [CalendarEventsCache].
     */
    override suspend fun updateEventInviteState(
        calendarId: String,
        editTag: String?,
        eventId: String,
        orphanEvent: Boolean,
        status: EventInviteAttendanceState,
        updateFromCalendarView: Boolean
    ): OneShotResult {
        calendarEventRemoteDataSource.updateRsvpEventStatusV2(
            cliqUser,
            eventId,
            calendarId,
            editTag,
            status.getAttendeeStatus()
        ).let { result ->
            if (result.isSuccessFul()) {
                // Local state changes only after the server accepts the RSVP, so a failed request
                // leaves both the stream and the database as they were.
                updateInviteStateLocally(eventId, calendarId, orphanEvent, updateFromCalendarView, status)
                return OneShotResult.Success
            } else {
                val errorMessage = result.error?.data?.errorMessage
                // A server message is shown as is. An empty or missing one falls back to the
                // generic RSVP failure string.
                return if (errorMessage.isNullOrEmpty()) {
                    OneShotResult.Failure(UiText.StringResource(R.string.event_invite_status_update_failure_message))
                } else {
                    OneShotResult.Failure(UiText.DynamicString(errorMessage))
                }
            }
        }
    }

    /**
     * Function to update the invite state [EventInviteAttendanceState] of an event locally.
     */
    private suspend fun updateInviteStateLocally(eventId: String, calendarId: String, orphanEvent: Boolean, updateFromCalendarView: Boolean, status: EventInviteAttendanceState) {
        // Works on whatever event eventsStream currently holds. eventId and calendarId are used
        // only for the database branch, so the stream must already carry the event being answered.
        val originalEvent = eventsStream.value
        if (originalEvent.isSuccessFul) {
            val event = originalEvent.data ?: return

            val eventAttendees = event.eventAttendees


            // Find the index of the current user in the attendees list
            val currentUserIndex = eventAttendees.indexOfFirst { it.zuid == cliqUser.zuid }


            // Create a new mutable list and replace the current user with the updated attendee
            val updatedAttendees = if (currentUserIndex < 0) eventAttendees else eventAttendees.toMutableList().apply {
                // Replaces the entry in place so the current user keeps their position in the
                // attendee order.
                val oldAttendee = get(currentUserIndex)
                removeAt(currentUserIndex)
                add(
                    currentUserIndex, EventAttendee(
                        oldAttendee.displayName,
                        oldAttendee.zuid,
                        oldAttendee.status,
                        oldAttendee.statusType,
                        oldAttendee.statusMessage,
                        if (!ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()) null
                        else oldAttendee.email,
                        oldAttendee.department,
                        oldAttendee.designation,
                        oldAttendee.isHost,
                        status
                    )
                )
            }

            //Update the event locally with the updated attendee list
            val newEvent = event.copy(eventAttendees = updatedAttendees)

            eventsStream.emit(Result.success(newEvent))

            if (updateFromCalendarView) {
                // Obtain event attendees list from local data source
                val eventAttendeesString =
                    calendarEventsLocalDataSource.getEventAttendees(eventId, calendarId, orphanEvent)

                val attendeeStatus = status.getAttendeeStatus().value

                // Update the event attendees list in the local database
                val attendeesList = getAttendeesList(eventAttendeesString) ?: emptyList()
                val updatedAttendeesList = mutableListOf<Attendee>()
                var i = 0
                for (attendee in attendeesList) {
                    i++
                    if (attendee.id == cliqUser.zuid) {
                        updatedAttendeesList.add(attendee.copy(status = attendeeStatus))
                        break
                    } else {
                        updatedAttendeesList.add(attendee)
                    }
                }
                // Appends the attendees after the matched one. Example: [A, B, C] with the user at
                // B adds A, then B with the new status, and breaks with i = 2; subList(2, 3) adds
                // C, giving [A, B', C]. With no match, i ends at 3, the sublist is empty and the
                // list is copied unchanged.
                updatedAttendeesList.addAll(attendeesList.subList(i, attendeesList.size))

                // An event with no stored attendees gets no database write, since the JSON would
                // hold nothing to change.
                if (attendeesList.isNotEmpty()) {
                    val updatedAttendeesString = gson.toJson(updatedAttendeesList)
                    calendarEventsLocalDataSource.updateEventAttendees(
                        eventId,
                        calendarId,
                        orphanEvent,
                        updatedAttendeesString,
                        attendeeStatus
                    )
                }
            } else CalendarEventsCache.updateEvent(newEvent)
        }
    }

    /**
     * Creates a normal event.
     *
     * @param title The title of the event.
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     * @param timeZone The time zone of the event.
     * @param calendar The calendar to which the event belongs.
     * @param location The location of the event.
     * @param description The description of the event.
     * @param rRule The recurrence rule of the event.
     * @param eventParticipant The participant of the event
     * @param type The type of the event.
     * @param isEventManagementEnabled Indicates whether event management is enabled.
     * @param attachments The list of attachments for the event.
     * @return The result of the event creation operation.
     */
    override suspend fun createNormalEvent(
        title: String,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        calendar: Calendar,
        location: String?,
        description: String?,
        rRule: String?,
        eventParticipant: EventParticipant?,
        type: EventType,
        isEventManagementEnabled: Boolean,
        attachments: List<EventAttachment>?,
        alertDuration: AlertDuration?
    ): kotlin.Result<EventIdentity> = withContext(Dispatchers.IO) {
        return@withContext kotlin.runCatching {
            // Attachments are uploaded beforehand (AttachmentManager), so their ids are sent with
            // the event.
            val isGroupCalendar = calendar.category == "group"
            val response = calendarEventRemoteDataSource.createEvent(
                cliqUser,
                getEventCreateDetailsBody(
                    title = title,
                    startTime = startTime,
                    endTime = endTime,
                    timeZone = timeZone,
                    calendarId = calendar.calendarUid.orEmpty(),
                    isGroupCalendar = isGroupCalendar,
                    location = location,
                    description = description,
                    rRule = rRule,
                    eventType = type,
                    isEventManagementEnabled = isEventManagementEnabled,
                    meetingConfigurations = null,
                    eventParticipant = eventParticipant,
                    attachmentIds = attachments?.map { it.id },
                    alert = alertDuration
                )
            )
            if (!response.isSuccessFul()) {
                throw kotlin.Exception(response.error.errorMessage())
            }
            // A successful response without data throws, which runCatching turns into a failure
            // result. The answered event is stored, so its details and the month show it.
            response.data!!.data.also { storeEvent(it, calendar.calendarId) }.toEventIdentity()
        }
    }

    /**
     * Creates an online event.
     * @param title The title of the event.
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     * @param timeZone The time zone of the event.
     * @param calendar The calendar to which the event belongs.
     * @param location The location of the event.
     * @param description The description of the event.
     * @param rRule The recurrence rule of the event.
     * @param eventParticipant The [EventParticipant] for the event.
     * @param eventType The type of the event.
     * @param meetingConfigurations The meeting configurations of the event.
     * @param attachments The list of attachments for the event.
     */
    override suspend fun createOnlineEvent(
        title: String,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        calendar: Calendar,
        location: String?,
        description: String?,
        rRule: String?,
        eventParticipant: EventParticipant?,
        eventType: EventType,
        meetingConfigurations: MeetingConfigurations,
        attachments: List<EventAttachment>?
    ): kotlin.Result<EventIdentity> = withContext(Dispatchers.IO) {
        return@withContext kotlin.runCatching {
            val isGroupCalendar = calendar.category == "group"
            val response = calendarEventRemoteDataSource.createEvent(
                cliqUser,
                getEventCreateDetailsBody( title, startTime, endTime, timeZone, calendar.calendarUid.orEmpty(), isGroupCalendar, location, description, rRule, eventType, true, meetingConfigurations, eventParticipant,  attachments?.map { it.id },null)
            )
            if (!response.isSuccessFul()) {
                throw kotlin.Exception(response.error.errorMessage())
            }
            response.data!!.data.also { storeEvent(it, calendar.calendarId) }.toEventIdentity()
        }
    }

    /**
     * Delete event.
     * @param eventId The id of the event.
     * @param calendarId The id of the calendar.
     * @param editTag The edit tag of the event.
     */
    override suspend fun deleteEvent(
        eventId: String,
        calendarId: String,
        recurrenceId: String?,
        editTag: String,
        breakEvent: Boolean
    ): OneShotResult {
        calendarEventRemoteDataSource.deleteEvent(cliqUser, eventId, calendarId, editTag).let { result ->
            return if (result.isSuccessFul()) {
                // The cache is cleared before the database so a later read cannot return the
                // deleted event from memory.
                CalendarEventsCache.clearEvent(eventId, calendarId, recurrenceId, breakEvent)
                calendarEventsLocalDataSource.deleteEvent(eventId, recurrenceId, breakEvent)
                OneShotResult.Success
            } else {
                val errorMessage = result.error?.data?.errorMessage
                // A server message is shown as is. With none, the generic failure string is used.
                if (errorMessage != null) OneShotResult.Failure(UiText.DynamicString(errorMessage)) else OneShotResult.Failure(
                    UiText.StringResource(R.string.chat_emptystate_failed)
                )
            }
        }
    }


    /**
     * Delete Recurring event.
     * @param eventId The id of the event to be deleted.
     * @param calendarId The id of the calendar.
     * @param editTag The edit tag of the event.
     * @param recurrenceId The recurrence id of the event to be deleted.
     * @param allOccurrences Boolean value indicating whether all occurrences should be deleted or not.
     */
    override suspend fun deleteRecurringEvent(
        eventId: String,
        calendarId: String,
        editTag: String,
        recurrenceId: String,
        allOccurrences: Boolean,
        breakEvent: Boolean
    ): OneShotResult {

        // Deleting all occurrences removes this one and the ones after it, not earlier ones.
        val recurrenceEditType = if (allOccurrences) "following" else "only"

        calendarEventRemoteDataSource.deleteEvent(
            cliqUser,
            eventId,
            calendarId,
            editTag,
            recurrenceId,
            recurrenceEditType
        ).let { eventResult ->

            if (eventResult.isSuccessFul()) {
                // The in-memory cache is cleared for this occurrence before the database is
                // changed in either branch.
                CalendarEventsCache.clearEvent(
                    eventId = eventId,
                    calendarIdEncoded = calendarId,
                    recurrenceId = recurrenceId, // current occurence
                    breakEvent = breakEvent
                )

                // "only" removes just this occurrence locally. "following" cuts the series on the
                // server, so the remaining series is fetched again and stored.
                if (recurrenceEditType != "following") {
                    calendarEventsLocalDataSource.deleteEvent(eventId, recurrenceId, breakEvent)
                } else {
                    calendarEventRemoteDataSource.getEvent(cliqUser, eventId, calendarId, null).let { response ->

                        if (response.isSuccessFul()) {
                            response.data?.data?.toRoomEntity(obtainAttendees, obtainAttendingStatus, null)?.let {
                                // Keeps the locally stored list of deleted recurrence ids while
                                // replacing the rest of the series row.
                                calendarEventsLocalDataSource.insertOrUpdateEventExceptDeletedRecurringIdList(it)
                            }
                        } else {
                            val errorCode = response.error?.code
                            // When the server reports the whole event as deleted, every local row
                            // for the event is removed (null recurrenceId), not just this
                            // occurrence.
                            if (errorCode == "event_deleted_preview") {
                                calendarEventsLocalDataSource.deleteEvent(eventId, null, breakEvent)
                            }
                        }
                    }
                }
                // Reached even when the refetch fails for any other reason. The server delete
                // succeeded, so the stale local series is left for a later sync.
                return OneShotResult.Success
            } else {
                val errorMessage = eventResult.error?.data?.errorMessage
                return if (errorMessage != null) OneShotResult.Failure(UiText.DynamicString(errorMessage)) else OneShotResult.Failure(
                    UiText.StringResource(R.string.chat_emptystate_failed)
                )
            }

        }
    }


    /**
     * Edit event.
     * @param originalEvent The event being edited.
     * @param title The title of the event.
     * @param calendarId The uid of the calendar.
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     * @param timeZone The time zone of the event.
     * @param location The location of the event.
     * @param description The description of the event.
     * @param type The [EventType] of the event.
     * @param isEventManagementEnabled Boolean value indicating whether the event management is enabled or not.
     * @param oldAttendeeList The old list of attendees.
     * @param modifiedAttendeeList The new list of attendees.
     * @param chatId The chat id of the event.
     * @param cliqEntityId The cliq entity id of the event.
     * @param existingAttachmentsList The list of attachments the event already has.
     * @param modifiedAttachmentsList The list of attachments after the edit.
     * @param meetingConfigurations The meeting configuration of the event if it is an online event.
     * @param rRule The recurrence rule of the event.
     * @param recurrenceId The recurrence id of the event.
     * @param recurrenceEditType The edit type of the recurrence.
     * @return The [Result] of the edited event.
     */
    override suspend fun editEvent(
        originalEvent: CalendarEvent,
        title: String,
        calendarId: String,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        location: String?,
        description: String?,
        type: EventType,
        isEventManagementEnabled: Boolean,
        oldAttendeeList: List<EventAttendee>?,
        modifiedAttendeeList: List<Contact>?,
        chatId: String?,
        cliqEntityId: String?,
        existingAttachmentsList: List<EventAttachment>?,
        modifiedAttachmentsList: List<EventAttachment>?,
        meetingConfigurations: MeetingConfigurations?,
        rRule: String?,
        recurrenceId: String?,
        recurrenceEditType: String?,
        alertDuration: AlertDuration?
    ): kotlin.Result<EventEditResult> {
        // The category is read on the caller's dispatcher before switching to IO. Any value other
        // than "group" is treated as a non-group calendar.
        val calendarCategory = calendarEventsLocalDataSource.getCategory(calendarId)
        val isGroupCalendar = calendarCategory == "group"
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val response = calendarEventRemoteDataSource.editEvent(
                    cliqUser,
                    eventId = originalEvent.recurrenceId?.let { "${originalEvent.id}_$it" } ?: originalEvent.id,
                    body =
                    getEventEditDetailsBody(
                        title,
                        calendarId,
                        isGroupCalendar,
                        startTime,
                        endTime,
                        timeZone,
                        location,
                        description,
                        type,
                        isEventManagementEnabled,
                        oldAttendeeList,
                        modifiedAttendeeList,
                        chatId,
                        cliqEntityId,
                        existingAttachmentsList,
                        modifiedAttachmentsList,
                        meetingConfigurations,
                        rRule,
                        recurrenceEditType = recurrenceEditType,
                        recurrenceId = recurrenceId,
                        alertDuration = alertDuration
                    )
                )
                if (!response.isSuccessFul()) {
                    throw kotlin.Exception(response.error.errorMessage())
                }
                // A successful response without data throws here. runCatching turns that into a
                // failure result. The answered event is stored, so its details and the month show it.
                EventEditResult(response.data!!.data.also { storeEvent(it, calendarId) }.toEventIdentity(), remote = true)
            }
        }
    }


    /** The error message of an untyped (JSON) API error body, or "" when it has none. */
    private fun Any?.errorMessage(): String =
        this?.let { gson.fromJson(gson.toJson(it), APIErrorResponse::class.java)?.data?.errorMessage }.orEmpty()

    private fun CalendarEventV2.toEventIdentity() = EventIdentity(id!!, calendarId, recurrenceId, isBreak)

    /**
     * Stores an event the server answered a create or edit with, as the sync stores it: the row under
     * the calendar [localCalendarId] of the calendar table, and a break event's occurrence left out of its series.
     */
    private suspend fun storeEvent(event: CalendarEventV2, localCalendarId: String?) {
        calendarEventsLocalDataSource.insertOrUpdateEventExceptDeletedRecurringIdList(
            event.toRoomEntity(obtainAttendees, obtainAttendingStatus, localCalendarId)
        )
        if (event.isBreak && !event.recurrenceId.isNullOrEmpty()) {
            calendarEventsLocalDataSource.removeRecurrenceIdFromRecurringEvent(event.id!!, event.recurrenceId)
        }
    }

    /**
     * Get AccessGridView for the meeting window.
     */
    private fun AccessGridView.obtainSelectionList() =
        mutableListOf<String>().apply {
            if (coHost) add("cohost")
            if (orgMembers) add("same_org")
            if (externalUsers) add("external_user")
        }.let {
            // Nothing selected is sent as null rather than an empty list.
            if (it.isEmpty()) null else it
        }

    /**
     * Get ViewMeetingRecording for the meeting window.
     */
    private fun ViewMeetingRecording.obtainSelectionList() =
        when(this) {
            ViewMeetingRecording.AllAttendeesAndInvitedUsers -> "invitees"
            ViewMeetingRecording.AllParticipants -> "attendees"
            ViewMeetingRecording.HostAndCoHost -> "cohosts"
            ViewMeetingRecording.OnlyHost -> "host"
        }

    /**
     * Get StartScreenShare for the meeting window.
     */
    private fun StartScreenShare.obtainSelectionList() =
        mutableListOf<String>().apply {
            if(coHost) add("cohost")
            if(orgMembers) add("same_org")
            if(externalUsers) add("external_user")
        }.let {
            // Nothing selected is sent as null rather than an empty list.
            if(it.isEmpty()) null else it
        }




}
