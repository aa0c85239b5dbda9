/*
 * Holds a meeting's access lists, an optional recording access value, four on/off flags and a
 * reaction view string; val fixes only the references, so both ArrayLists can still be changed.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import java.util.ArrayList

data class MeetingConfiguration(
    val screenShareAccessArray:ArrayList<String>,
    val gridViewAccessArray:ArrayList<String>,
    val recordingAccess:String?,
    val waitingRoomEnabled:Boolean,
    val chatAccess:Boolean,
    val editWhiteboard:Boolean,
    val specialReactions:Boolean,
    val reactionView: String
)
