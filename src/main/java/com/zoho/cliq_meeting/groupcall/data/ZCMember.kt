/*
 * Holds one call member's fixed ID and name plus mutable host, join, media and speaking state.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.zoho.cliq_meeting.groupcall.constants.MemberType

/**
 * Equality and hashCode cover every field, so changing any state changes them.
 */
data class ZCMember(
    val ID: String,
    val name: String,
    var host: Boolean = false,
    var joined: Boolean = false,
    var memberType: MemberType? = null,
    var audioMuted : Boolean = false,
    var videoMuted : Boolean = false,
    var videoPaused : Boolean = false,
    var audioWeight : Int = 0,
    var isSpeaking : Boolean = false
)
