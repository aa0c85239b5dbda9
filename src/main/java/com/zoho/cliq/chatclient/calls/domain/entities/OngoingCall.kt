/*
 * Immutable value for one ongoing call: its ids, start time, type, and optional title, chat,
 * callee and caller details.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

data class OngoingCall(
    val nrsId: String?,
    val id: String,
    val sessionId: String,
    val startTime: Long,
    val type: String,
    val title: String?,
    val chatId: String?,
    val calleeId: String?,
    val calleeName: String?,
    val callerId: String?,
    val callerName: String?,
)
