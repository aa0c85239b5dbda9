/*
 * Gson model of six vote fields, each kept as a String; the JSON key no_vote maps to noVote.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class Votes(
    @SerializedName("no_vote")
    val noVote: String,
    @SerializedName("no")
    val no: String,
    @SerializedName("fast")
    val fast: String,
    @SerializedName("slow")
    val slow: String,
    @SerializedName("yes")
    val yes: String,
    @SerializedName("timeout")
    val timeout: String
)
