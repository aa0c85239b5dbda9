/*
 * Immutable pair of flags, isPaused and previousCameraState, both false unless given.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class VideoPausedDetail(
    val isPaused: Boolean = false,
    val previousCameraState: Boolean = false
)
