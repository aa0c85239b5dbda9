/*
 * Holds one call member's identity plus mutable host, join, mute, pause, speaking and audio-weight
 * state.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.zoho.zohocalls.library.groupcall.constants.MemberType

/**
 * Equality and hashing cover every constructor field, so changing any var changes them.
 */
data class ZCMember(
    val ID: String,
    val name: String,
    var host: Boolean = false,
    var joined: Boolean = false,
    var memberType: MemberType? = null,
    var audioMuted: Boolean = false,
    var videoMuted: Boolean = false,
    var videoPaused: Boolean = false,
    var audioWeight: Int = 0,
    var isSpeaking : Boolean = false
) {
    /** The member's user id; same as [ID]. */
    val id: String
        get() = ID
}
