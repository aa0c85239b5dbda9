package com.zoho.cliq.avlibrary.service

/**
 * One timing or counter event of a one-to-one call, such as the time the first ICE candidate was
 * added or the total packets sent. [time] is the client time it was recorded at and [value] the
 * counter, when the event carries one. The list is sent, as JSON, when the call ends.
 */
data class EventObj(
    val name: String,
    val time: Long,
    val value: Long? = null
)
