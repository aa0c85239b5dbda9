/*
 * Holds a JSON payload's list of cohost user ids and conference id, mapped by Gson.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleModifiedCohosts(@SerializedName("cohostUserIds") val cohostUserIds:List<String>,
                                 @SerializedName("conferenceId") val conferenceId:String)
