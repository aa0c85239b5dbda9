/*
 * Fixed set of nine call outcome states; no string codes are attached.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

enum class CallStatus{
    Meeting,
    IncomingMissed,
    Received,
    Outgoing,
    UnansweredOutGoingCall,
    IncomingCallCanceled,
    IncomingCallDeclined,
    OutgoingCallCanceled,
    OutgoingCallDeclined
}
