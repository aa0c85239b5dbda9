/*
 * Audio state of one member as sent in JSON; unmuteRestricted is nullable, while muted and time
 * are non-null Kotlin types.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class MemberAudio(
    @SerializedName("unmuteRestricted")
    val unMuteRestricted: Boolean?,
    @SerializedName("muted")
    val muted:Boolean,
    @SerializedName("time")
    val time:Long
)
