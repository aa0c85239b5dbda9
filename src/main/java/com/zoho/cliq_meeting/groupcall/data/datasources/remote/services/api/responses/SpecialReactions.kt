/*
 * Pairs the overall Votes with a user_votes map from one string to another, which is read as a
 * mutable HashMap.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.zoho.cliq_meeting.groupcall.data.Votes

@StabilityInferred(parameters = 0)
data class SpecialReactions(
    @SerializedName("votes")
    val votes: Votes,

    @SerializedName("user_votes")
    val userVotes: HashMap<String, String>
)
