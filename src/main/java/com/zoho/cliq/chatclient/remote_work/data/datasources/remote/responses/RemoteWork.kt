/*
 * Holds one user's remote-work record as parsed from JSON: check-in state and timing, a nested
 * Status, and profile, department and organisation fields. Gson matches each property to the JSON
 * key in its SerializedName, so property names may differ from wire names.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep guards the class from being renamed or stripped by code shrinking, which reflective parsing
 * needs. Only five properties have defaults; the rest must be passed when built in Kotlin, though
 * null is allowed.
 */
@Keep
data class RemoteWork(
    @SerializedName("checkin_status")
    val checkinStatus:Boolean = false,
    @SerializedName("checkin_time")
    val checkinTime:Long = -1L,
    @SerializedName("duration")
    val duration:Long = -1L,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("country")
    val country:String?,
    @SerializedName("department")
    val department:Department?,
    @SerializedName("display_name")
    val displayName:String?,
    @SerializedName("email_id")
    val emailId:String?,
    @SerializedName("first_name")
    val firstName:String?,
    @SerializedName("full_name")
    val fullName:String?,
    @SerializedName("id")
    val id:String?,
    @SerializedName("language")
    val language:String?,
    @SerializedName("last_name")
    val lastName:String?,
    @SerializedName("live_feed_status")
    val liveFeedStatus:String?,
    @SerializedName("location")
    val location:Boolean = false,
    @SerializedName("name")
    val name:String?,
    @SerializedName("organisation_members_count")
    val organisationMembersCount:Int?,
    @SerializedName("organization_id")
    val organizationId:String?,
    @SerializedName("recent_departments")
    val recentDepartments:List<RecentDepartment>?,
    @SerializedName("timezone")
    val timezone:String?,
    @SerializedName("type")
    val type:String?,
    @SerializedName("zoid")
    val zoid:String?,
    @SerializedName("zuid")
    val zuid:String?
)
