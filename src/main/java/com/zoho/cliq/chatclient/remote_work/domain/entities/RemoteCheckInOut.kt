/*
 * Describes a remote check-in: its state, duration, check-in time and a location flag.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

data class RemoteCheckInOut(
    val checkedInStatus: Boolean,
    val duration: Long,
    val checkedInTime: Long,
    val location: Boolean
)
