/*
 * Gson model for an OAuth reply with string status and response fields, both defaulting to empty.
 */
package com.zoho.accounts.oneauth.v2.model.response

import com.google.gson.annotations.SerializedName

class CommonOAuthResponse(
    @SerializedName("status")
    val status: String="",
    @SerializedName("response")
    val response: String=""
)
