/*
 * Holds a Gson-mapped payload with a conference id, a session id and the switchToViewer flag.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name exactly.
 */
data class HandleParticipantLimitExceeded(@SerializedName("conferenceId") val conferenceId:String,
                                          @SerializedName("sessionId") val sessionId:String,
                                          @SerializedName("switchToViewer")val switchToViewer:Boolean)
