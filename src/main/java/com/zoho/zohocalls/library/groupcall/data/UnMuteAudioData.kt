/*
 * Carries an unmute restriction flag and the ids it excludes, mapped by Gson from JSON keys.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UnMuteAudioData(
    @SerializedName("unmuteRestricted") val unmuteRestricted: Boolean,
    @SerializedName("excludedIds") val excludedIds: ArrayList<String>
)
