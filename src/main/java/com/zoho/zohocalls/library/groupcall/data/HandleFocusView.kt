/*
 * Carries the ids of the users focused in one conference, read from JSON by Gson.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleFocusView(
    @SerializedName("focusedUserIds")
    val focusedUserIds : ArrayList<String>,
    @SerializedName("conferenceId")
    val conferenceId : String,
)
