/*
 * Wraps the missed-call count object found under the JSON data key.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class MissedCallCountResponse(
        @SerializedName("data")
        val data: MissedCallCountRemoteData)
