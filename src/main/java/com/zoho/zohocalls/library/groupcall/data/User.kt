/*
 * Describes a user as Gson maps it from JSON keys, with default values for most fields.
 */
package com.zoho.zohocalls.library.groupcall.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("dname") val dName: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("isadmin") val isAdmin: Boolean = false,
    @SerializedName("role") val role: Int = -1,
    @SerializedName("sameorguser") val sameOrgUser: Boolean = false,
    @SerializedName("status") val status: String?,
    @SerializedName("uname") val uname: String?,
    @SerializedName("zoid") val zoid: String = "",
    @SerializedName("zuid") val zuid: String = "",
    @SerializedName("botId") val botId: String?
)
