/*
 * Callback contract a group call service uses to report session end.
 */
package com.zoho.cliq_meeting.groupcall.ui

interface GroupCallServiceCallback {
    fun sessionEnd()
}
