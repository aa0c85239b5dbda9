package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.chat.zohocalls.getCallIdValue
import java.util.Hashtable

suspend fun updateGridPages(
    repository: MeetingRepository, value: AVResult<MediaCallback>
) {
    // Returns without updating when there is no call id or no grid details.
    val callId = getCallIdValue(repository) as String? ?: return
    val gridPageDetails = value.data?.gridPageDetails ?: return

    for (gridPageDetail in gridPageDetails) {
        // Keys are page indexes as strings, for example "2" becomes 2. A non-numeric key throws
        // NumberFormatException.
        val index = gridPageDetail.key as String
        val details = gridPageDetail.value as Hashtable<String, String>
        repository.localDataSource.updateGridDetails(
            callId, index.toInt(), details.toMap()
        )
    }
}
