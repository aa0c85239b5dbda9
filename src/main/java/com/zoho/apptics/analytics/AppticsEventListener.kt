package com.zoho.apptics.analytics

/**
 * Told of every event registered through AppticsEvents, with its event id.
 */
interface AppticsEventListener {
    fun onAddEvent(eventId: Long)
}
