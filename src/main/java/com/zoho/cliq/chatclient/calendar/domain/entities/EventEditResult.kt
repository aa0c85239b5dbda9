/*
 * Result of an event edit: which event was edited, plus a remote flag.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

class EventEditResult(val eventIdentity: EventIdentity,val remote : Boolean)
