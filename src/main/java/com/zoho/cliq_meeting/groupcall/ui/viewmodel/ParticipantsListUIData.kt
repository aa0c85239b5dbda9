/*
 * Holds the state for a participants list: a count, a title, participants grouped under string
 * keys, and the search state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant

/**
 * The two search fields are var and can change in place, while the other fields change only
 * through copy.
 */
data class ParticipantsListUIData(
    val participantsCount: Int,
    val meetingTitle:String="Meeting Title",
    val participantData: Map<String,List<MeetingParticipant>> = emptyMap(),
    var searchOpen:Boolean = false,
    var searchQuery: String = "test"
)
