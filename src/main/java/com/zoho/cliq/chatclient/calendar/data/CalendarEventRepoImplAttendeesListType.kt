/*
 * Captures the full List<Attendee> type for Gson, since plain class literals lose it to erasure.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee

class CalendarEventRepoImplAttendeesListType: TypeToken<List<Attendee>>()
