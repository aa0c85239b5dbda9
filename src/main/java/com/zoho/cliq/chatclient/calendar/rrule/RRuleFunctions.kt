package com.zoho.cliq.chatclient.calendar.rrule

import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import java.util.Date

/** Function forms of the rule properties, for callers that use getter names. */
fun Frequency.getDefaultTitle(): UiText = defaultTitle

fun Frequency.getShortOptionTitle(): UiText = shortOptionTitle

fun getRRuleFrequencyOptions(): List<Frequency> = rRuleFrequencyOptions

fun CalendarEvent.getRecurEvent(): RecurEvent = recurEvent

/** The date of an iCal date or date-time string (or epoch millis); null when it cannot be read. */
fun getICalDate(value: String?): Date? = value?.iCalDate
