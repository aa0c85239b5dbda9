/*
 * Maps a conference id and a string-to-string reactions map from JSON through Gson.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleReactionsMessage(@SerializedName("conferenceId") val conferenceId : String,
    @SerializedName("reactions") val reactions:HashMap<String, String>)
