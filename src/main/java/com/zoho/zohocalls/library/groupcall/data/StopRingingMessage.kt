/*
 * Gson-mapped message that pairs a conference id with a list of RingingTarget entries.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class StopRingingMessage(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("target")
    val target:ArrayList<RingingTarget>
)
