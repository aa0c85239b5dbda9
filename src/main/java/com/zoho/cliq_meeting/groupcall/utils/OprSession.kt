/*
 * Immutable record of one operation on a call with its message time; equality compares all three
 * fields.
 */
package com.zoho.cliq_meeting.groupcall.utils

data class OprSession(val callId: String, val operation: String, val messageTime:Long)
