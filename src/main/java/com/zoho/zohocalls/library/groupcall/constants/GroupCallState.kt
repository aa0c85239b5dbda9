/*
 * Declares five group call states from NONE to CONNECTED, and their ordinals follow that order.
 */
package com.zoho.zohocalls.library.groupcall.constants

enum class GroupCallState{
    NONE,
    INCOMING_RINGING,
    JOINCONSENT,
    CONNECTING,
    CONNECTED
}
