/*
 * Holds a Gson-mapped payload naming the previous and newly assigned host ids for one conference.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleReplacedHostMessage(@SerializedName("previousHostId") val previousHostId:String,
                                     @SerializedName("assignedHostId") val assignedHostId:String,
                                     @SerializedName("conferenceId") val conferenceId:String)
