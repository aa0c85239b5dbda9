/*
 * Gson-mapped payload pairing a conference id with a Votes object and a string-to-string map read
 * from the JSON key user_votes.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleSpecialReactionsMessage(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("votes") val votes: Votes,
    @SerializedName("user_votes") val userVotes: HashMap<String, String>
)
