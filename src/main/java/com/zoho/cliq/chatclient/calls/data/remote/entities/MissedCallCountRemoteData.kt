/*
 * Inner data object, whose JSON keys start with digits, so SerializedName maps them to valid
 * Kotlin property names.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class MissedCallCountRemoteData(@SerializedName("121_last_viewed_time")
                          val lastSeenTime: Long,
                          @SerializedName("121_missed_calls_count")
                          val missedCallCount: Int)
