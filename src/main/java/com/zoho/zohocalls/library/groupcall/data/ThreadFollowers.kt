/*
 * Maps one thread follower row from JSON, with each field filled by Gson from the key named in its
 * annotation.
 */
package com.zoho.zohocalls.library.groupcall.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only uname, email and zoid accept null, and dname defaults to empty.
 */
@Keep
data class ThreadFollowers(
    @SerializedName("_id") val followerRowId: Int,
    @SerializedName("thread_chat_id") val tcId: String,
    @SerializedName("zuid") val zuid: String,
    @SerializedName("uname") val uname: String?,
    @SerializedName("dname") val dname: String = "",
    @SerializedName("email") val email: String?,
    @SerializedName("zoid") val zoid: String?
)
