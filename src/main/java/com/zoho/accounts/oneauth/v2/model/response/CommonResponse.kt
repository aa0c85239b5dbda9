/*
 * Open Gson model for a common API reply: status code, resource name, messages and a list of
 * errors that defaults to empty.
 */
package com.zoho.accounts.oneauth.v2.model.response

import com.google.gson.annotations.SerializedName

open class CommonResponse(
    @SerializedName("status_code")
    val statusCode: Int=0,
    @SerializedName("resource_name")
    val resourceName: String="",
    val message: String="",
    @SerializedName("localized_message")
    val localizedMessage: String="",
    @SerializedName("errors")
    val error: List<OneAuthError> = emptyList()
)
