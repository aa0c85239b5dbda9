/*
 * Wraps a single mic on/off flag in its own type.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class MicStatus(
    val micStatus: Boolean
)
