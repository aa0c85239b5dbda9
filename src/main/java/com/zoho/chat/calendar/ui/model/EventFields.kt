/*
 * String keys, one per field of an event form, kept as constants so each field's key is written in
 * one place.
 */
package com.zoho.chat.calendar.ui.model

const val EVENT_TITLE = "event_title"
const val EVENT_TYPE = "event_type"
const val EVENT_START_TIME = "event_start_time"
const val EVENT_END_TIME = "event_end_time"
const val LOCATION = "location"
const val CALENDAR = "calendar"

/**
 * Unlike the other keys, this value is upper-case, so lookups must use this constant rather than a
 * lower-case spelling.
 */
const val SPEAKERS = "SPEAKERS"
const val CO_HOSTS = "co_hosts"
const val AGENDA = "agenda"
const val ATTACHMENTS = "attachments"
const val RECURRENCE_RULE = "recurrence_rule"
const val TIME_ZONE = "time_zone"
const val EVENT_HOST_DESTINATION_SELECTION_TYPE = "event_host_destination_selection_type"
const val MEETING_CONFIGURATION = "meeting_configuration"
const val RECORDING_ENABLED = "recording_enabled"
