/*
 * Gson model of one user entry, used by both the participants and the thread non-followers
 * responses.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isAdmin, role, sameOrgUser and zoid are non-null with Kotlin defaults, role defaulting to -1;
 * the other seven fields are nullable and have no default.
 */
@Keep
data class User(
    @SerializedName("dname")
    val dName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("isadmin")
    val isAdmin: Boolean = false,

    @SerializedName("role")
    val role: Int = -1,

    @SerializedName("sameorguser")
    val sameOrgUser: Boolean = false,

    @SerializedName("status")
    val status: String?,

    @SerializedName("uname")
    val uname: String?,

    @SerializedName("zoid")
    val zoid: String = "",

    @SerializedName("zuid")
    val zuid: String?,

    @SerializedName("botId")
    val botId: String?,

    @SerializedName("photo_id")
    val photoId: String?
)
