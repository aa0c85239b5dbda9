/*
 * One queued log entry: level, time in epoch milliseconds, tag and payload.
 */
package com.zoho.cliq_meeting.groupcall.utils

internal data class MeetingLog(
    val level: Int,
    val time: Long,
    val tag: String,
    val log: Any
)
