/*
 * Holds one department record parsed from JSON by Gson, embedding its lead as a nested Lead
 * object.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeptData(
    @SerializedName("id") val id: String?,
    @SerializedName("is_default") val isDefault: Boolean?,
    @SerializedName("lead") val lead: Lead?,
    @SerializedName("lead_zuid") val leadZuid: String?,
    @SerializedName("members_count") val membersCount: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("parent_department_id") val parentDepartmentId: String?,
    @SerializedName("parent_department_name") val parentDepartmentName: String?
)
