package com.zoho.chat.remotework.ui.model

/**
 * State of a location request.
 *
 * - [Idle]: No current location request in progress
 * - [Pending]: A location request is pending
 */
sealed class LocationRequestState {
    object Idle : LocationRequestState()
    /**
     * Not a data class, so equal flags don't make Pending instances equal.
     */
    class Pending(val shouldCheckIn: Boolean) : LocationRequestState()
}
