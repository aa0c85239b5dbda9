/*
 * String constants naming screen modes. JoinMeetingAction checks CREATE and CREATECONSENT to
 * decide whether permissions gate joining.
 */
package com.zoho.cliq_meeting.groupcall.ui

object ViewType {
    const val ADDDEVICE = "ADDDEVICE"
    const val INCOMING = "INCOMING"
    const val INCOMING_JOIN = "INCOMING_JOIN"
    const val JOIN = "JOIN"
    const val CONNECTED = "CONNECTED"
    const val CREATE = "CREATE"
    const val CREATECONSENT = "CREATECONSENT"


}
