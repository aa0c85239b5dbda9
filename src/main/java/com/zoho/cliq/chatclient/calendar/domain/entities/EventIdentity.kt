/*
 * Value key for one event; data class equality compares all four fields.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

data class EventIdentity(val eventId:String,val calendarId:String,val recurrenceId:String?,val breakEvent:Boolean)
