/*
 * Four singleton activity states for an event; a when over them can be exhaustive.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

sealed class EventActivityState {
    object Active : EventActivityState()
    object Expired : EventActivityState()
    object Scheduled : EventActivityState()
    object InActive : EventActivityState()
}
