/*
 * Accepts each session only once: the first check records it and returns true, later checks return
 * false.
 */
package com.zoho.cliq_meeting.groupcall.utils

internal object GroupCallSessionValidator{
    fun isValidOprSession(oprSession: OprSession) : Boolean {
        return if(validOprSessions.contains(oprSession)){
            false
        } else{
            validOprSessions.add(oprSession)
            true
        }
    }
}
