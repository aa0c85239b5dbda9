/*
 * Parses the host details reply: streaming id, pending lobby and presentation request lists,
 * public URL and configuration flags.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property is nullable, so callers must handle any key being absent.
 */
data class HostDetailsResponse(
    @SerializedName("streaming_id")
    val streamingId: String?,
    @SerializedName("waiting_lobby_requests")
    val waitingLobbyRequests: ArrayList<RequestDetail>?,
    @SerializedName("presentation_requests")
    val presentationRequests: ArrayList<RequestDetail>?,
    @SerializedName("public_url")
    val publicUrl: String?,
    @SerializedName("configurations")
    val configurations: HostDetailConfiguration?
)
