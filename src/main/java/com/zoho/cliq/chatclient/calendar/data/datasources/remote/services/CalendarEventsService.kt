/*
 * Declares the Retrofit suspend calls the calendar layer uses to read, create, edit, delete and
 * respond to events, and to list calendars. Each call takes a complete request URL through @Url
 * and a token in the Authorization header, so the caller builds both the endpoint and the token
 * format. Every method returns a Retrofit Response, and the caller must check the status code and
 * a possibly null body. Some calls also pass identifiers as headers, and Retrofit leaves out any
 * header whose value is null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.services

import com.zoho.chat.calendar.data.datasources.remote.responses.EventCreateDetails
import com.zoho.cliq.chatclient.calendar.EventDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendanceStatusBody
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventBody
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventsResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarsResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventByUniqueIdResponse
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventEditDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CalendarEventsService {
  @GET
  suspend fun getEvents(
      @Url url: String,
      @Header("Authorization") authToken: String
  ): Response<CalendarEventsResponse>

  /**
   * Sends the calendar ids as the calendarid and calendaruid headers. Because recurrenceid
   * defaults to null, a fetch that does not name an occurrence sends no recurrence header.
   */
  @GET
  suspend fun getEvent(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Header("calendarid") calendarId: String,
      @Header("calendaruid") calendarUId: String,
      @Header("recurrenceid") recurrenceId: String? = null
  ): Response<CalendarEventV2>

  /**
   * Unlike the overload above, this one uses underscored header names and returns
   * IndividualEventV2. recurrenceId has no default here, so every caller passes it, possibly as
   * null.
   */
  @GET
  suspend fun getEvent(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Header("calendar_id") calendarId: String,
      @Header("recurrence_id") recurrenceId: String?
  ): Response<IndividualEventV2>

  /**
   * The POST carries no body, only the URL and the token.
   */
  @POST suspend fun syncEvent(@Url url: String, @Header("Authorization") authToken: String) :
      Response<EventDetails>

  @GET
  suspend fun getScheduledConference(
      @Url url: String,
      @Header("Authorization") authToken: String,
  ): Response<ScheduledConference>

  @PUT
  suspend fun updateEventRSVPStatus(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Body body: CalendarEventBody
  ): Response<Unit>

  @GET
  suspend fun getCalendars(
      @Url url: String,
      @Header("Authorization") authToken: String
  ): Response<CalendarsResponse>

  @GET
  suspend fun getEventByUniqueId(
      @Url url: String,
      @Header("Authorization") authToken: String
  ): Response<EventByUniqueIdResponse>

  @POST
  suspend fun createEvent(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Body body: EventCreateDetails,
  ): Response<IndividualEventV2>

  @PUT
  suspend fun editEvent(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Body body: EventEditDetails,
  ): Response<IndividualEventV2>

  @PUT
  suspend fun updateEventsAttendanceStatus(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Body body: AttendanceStatusBody,
  ): Response<Unit>

  /**
   * edit_tag is always sent. The recurrence headers go out only when they are non-null, so a plain
   * delete carries no recurrence information.
   */
  @DELETE
  suspend fun deleteEvent(
      @Url url: String,
      @Header("Authorization") authToken: String,
      @Header("calendar_id") calendarIdEncoded: String,
      @Header("edit_tag") editTag: String,
      @Header("recurrence_id") recurrenceId: String? = null,
      @Header("recurrence_edit_type") recurrenceEditType: String? = null,
  ): Response<Unit>
}
