/*
 * Wraps the group call configuration object that a permission reply carries under its data field.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class MeetingPermissionData(
    @SerializedName("group_call_configs")
    val group_call_configs:GroupCallConfigs
)
