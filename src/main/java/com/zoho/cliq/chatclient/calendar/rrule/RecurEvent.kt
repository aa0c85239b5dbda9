/*
 * Bundles one recurring event's start and end dates, recurrence-id format and rule.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import java.util.Date

data class RecurEvent(
    val startDate: Date,
    val endDate: Date,
    val recurrenceIdFormat: RecurIdFormat,
    val rule: RRule,
)
