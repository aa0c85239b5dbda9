/*
 * Wraps a set of calendar event and calendar requests as suspend functions that can be called from
 * any coroutine. Each public method passes its arguments to a helper whose name matches it, inside
 * withContext(Dispatchers.IO), and returns that helper's APIResult unchanged. Cancellation is
 * rethrown, and every other Throwable becomes one fixed error value, so callers branch on the
 * result instead of catching. Only getEvent and the calendar-filtered getEvents prepare request
 * data themselves before switching threads. All properties are read-only, so the instance keeps no
 * changing state between calls.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import android.util.Log

import com.zoho.chat.calendar.data.datasources.remote.responses.EventCreateDetails
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.EventDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeeStatus
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventsResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarsResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventByUniqueIdResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventEditDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService
import com.zoho.cliq.chatclient.expressions.ErrorResponse
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

import java.util.HashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote calls for calendar events and calendars. Each method runs its NetworkingUtil call on
 * Dispatchers.IO and turns a Throwable (other than cancellation) into APIResult.error(-1, null, null, null), so callers
 * get a result value instead of an exception.
 */
class CalendarEventRemoteDataSource(internal val calendarEventsService: CalendarEventsService) {

    /**
     * Relative path with no leading slash; getEvent joins it to the base URL with "/" on both
     * sides, so eventId "e1" gives "<base>/api/v2/events/e1".
     */
    internal val eventsEndPointV2 = "api/v2/events"
    /**
     * Same form as eventsEndPointV2, but for version 1 of the events path.
     */
    internal val eventsEndPointV1 = "api/v1/events"
    internal val calendarsEndPoint = "api/v2/calendars"

    /**
     * A thrown failure comes back as APIResult.error with code -1 and every other field null, so
     * the result carries nothing about which Throwable occurred; each method below returns the
     * same value.
     */
    suspend fun createEvent(
        cliqUser: CliqUser,
        body: EventCreateDetails
    ): APIResult<IndividualEventV2, Any> {
        // Kotlin's CancellationException is also a Throwable; it is rethrown so a cancelled call
        // cancels the caller. The same holds in every method below.
        return try {
            // withContext suspends until the helper finishes and yields its value, so res is the
            // helper's result as-is, whether success or server error.
            val res = withContext(Dispatchers.IO) {
                createEventApi(cliqUser, body)
            }
            res
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * recurrenceId and recurrenceEditType default to null, so a plain call passes null for both to
     * deleteEventApi; editTag is required here, while updateRsvpEventStatusV2 accepts a null one.
     */
    suspend fun deleteEvent(
        cliqUser: CliqUser,
        eventId: String,
        calendarId: String,
        editTag: String,
        recurrenceId: String? = null,
        recurrenceEditType: String? = null
    ): APIResult<Unit, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                deleteEventApi(cliqUser, eventId, calendarId, editTag, recurrenceId, recurrenceEditType)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Same wrapping as createEvent, but the helper also receives eventId to target an existing
     * event.
     */
    suspend fun editEvent(
        cliqUser: CliqUser,
        eventId: String,
        body: EventEditDetails
    ): APIResult<IndividualEventV2, Any> {
        return try {
            val res = withContext(Dispatchers.IO) {
                editEventApi(cliqUser, eventId, body)
            }
            res
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Takes only the user; the success type is CalendarsResponse and the error type is left as
     * Any.
     */
    suspend fun getCalendars(cliqUser: CliqUser): APIResult<CalendarsResponse, Any> {
        return try {
            val res = withContext(Dispatchers.IO) {
                getCalendarsApi(cliqUser)
            }
            res
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getConferenceDetails(
        cliqUser: CliqUser,
        eventId: String,
        hostId: String,
        conferenceKey: String
    ): APIResult<ScheduledConference, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                // The helper takes conferenceKey before hostId, the reverse of this method's
                // parameter order, so keep that order when changing either signature.
                getConferenceDetailsApiCall(cliqUser, eventId, conferenceKey, hostId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getEvent(
        cliqUser: CliqUser,
        eventId: String,
        calendarId: String,
        recurrenceId: String?
    ): APIResult<IndividualEventV2, ErrorResponse> {
        // The URL is built before the try, so a throw from URLConstants.getAppNetworkUrl reaches
        // the caller instead of becoming an error result.
        val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsEndPointV2/$eventId"
        return try {
            withContext(Dispatchers.IO) {
                getEventApiCall(url, cliqUser, calendarId, recurrenceId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getEventByUniqueId(
        cliqUser: CliqUser,
        uniqueId: String
    ): APIResult<EventByUniqueIdResponse, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                getEventByUniqueIdApiCall(cliqUser, uniqueId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Needs both calendarId and calendarUId, and returns a CalendarEventV2 rather than the
     * IndividualEventV2 that getEvent returns.
     */
    suspend fun getEventV1(
        cliqUser: CliqUser,
        eventId: String,
        calendarId: String,
        calendarUId: String,
        recurrenceId: String?
    ): APIResult<CalendarEventV2, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                getEventV1ApiCall(cliqUser, eventId, calendarId, calendarUId, recurrenceId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Overload taking a time window as two Longs; the String overload at the end filters by
     * calendar and modification time instead.
     */
    suspend fun getEvents(
        cliqUser: CliqUser,
        startTime: Long,
        endTime: Long
    ): APIResult<CalendarEventsResponse, Any> {

        return try {
            withContext(Dispatchers.IO) {
                getEventsApiCall(cliqUser, startTime, endTime)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Looks the event up by chatId and msgUid rather than by an event id, and returns
     * EventDetails.
     */
    suspend fun syncEvent(
        cliqUser: CliqUser,
        chatId: String,
        msgUid: String
    ): APIResult<EventDetails, Any> {
        return try {
            withContext(Dispatchers.IO) {
                syncEventApiCall(cliqUser, chatId, msgUid)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * status is a plain String here; updateRsvpEventStatusV2 takes an AttendeeStatus instead and
     * needs no calendarUId or organizerId.
     */
    suspend fun updateRsvpEventStatus(
        cliqUser: CliqUser,
        eventId: String,
        calendarId: String,
        calendarUId: String,
        organizerId: String,
        status: String
    ): APIResult<Unit, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                updateRsvpEventStatusApiCall(cliqUser, eventId, calendarId, calendarUId, organizerId, status)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun updateRsvpEventStatusV2(
        cliqUser: CliqUser,
        eventId: String,
        calendarId: String,
        editTag: String?,
        status: AttendeeStatus
    ): APIResult<Unit, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                // With status in third position, the argument types resolve to a different
                // updateRsvpEventStatusV2 overload, not to this method, so this is not recursion.
                updateRsvpEventStatusV2(cliqUser, eventId, status, calendarId, editTag)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * lastModifiedTime has a default, so callers may pass only calendarId; the default is sent as
     * given in last_modified_time.
     */
    suspend fun getEvents(
        cliqUser: CliqUser,
        calendarId: String,
        lastModifiedTime: String = "0"
    ): APIResult<CalendarEventsResponse, Any> {
        // Both keys are always set, so the query string always carries calendar_id and
        // last_modified_time. It is built outside the try, so a throw from
        // NetworkingUtil.getQueryString reaches the caller.
        val params = HashMap<String, String>()
        params["calendar_id"] = calendarId
        params["last_modified_time"] = lastModifiedTime
        val queryString = NetworkingUtil.getQueryString(params)

        return try {
            withContext(Dispatchers.IO) {
                // Only the prepared query string is passed on, so the helper never sees calendarId
                // or lastModifiedTime separately.
                getEventsByParamsApiCall(cliqUser, queryString)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.getStackTraceString(e)
            APIResult.error(-1, null, null, null)
        }
    }
}
