/*
 * Outer shape of the permission reply; data is nullable, so readers must handle a missing
 * MeetingPermissionData.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class MeetingPermissionResponse(
    @SerializedName("data")
    val meetingPermissionData: MeetingPermissionData?
)
