/*
 * Describes a department lead as Gson maps it from JSON, with several name forms, contact, locale
 * and identifier fields.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * iamuid is the only numeric field here, so Gson needs an integer-valued token for it or parsing
 * fails.
 */
@Keep
data class Lead(
    @SerializedName("country") val country: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("email_id") val emailId: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("iamuid") val iamuid: Int?,
    @SerializedName("id") val id: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("zoid") val zoid: String?,
    @SerializedName("zuid") val zuid: String?
)
