/*
 * Three functions copy video grid page details into the repository's data sources. Two read them
 * from a conference-start or offer-SDP message and also store the page count in memory; the third
 * reads them from a media callback result keyed by the call id. Each returns early when its source
 * has no details, and every page entry is written through localDataSource.updateGridDetails.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleConferenceStartMessage
import java.util.Hashtable
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage

internal suspend fun MeetingRepository.updateGridPages(handleConferenceStartMessage: HandleConferenceStartMessage) {
    // A message without grid details changes nothing: neither the count nor any page is written.
    val videoGridPageDetails = handleConferenceStartMessage.videoGridPageDetails ?: return
    val pages = videoGridPageDetails.pages
    inMemoryDataSource.updateGridPageCount(videoGridPageDetails.count)
    pages.forEach { (page, zuids) ->
        localDataSource.updateGridDetails(handleConferenceStartMessage.conferenceId, page, zuids)
    }
}

/**
 * Unlike the two message overloads, this one leaves the in-memory page count unchanged.
 */
suspend fun updateGridPages(
    repository: MeetingRepository, value: AVResult<MediaCallback>
) {
    // Returns when getCallIdValue gives null; the cast to String? throws if it gives any other
    // non-null type.
    val callId = getCallIdValue(repository) as String? ?: return
    val gridPageDetails = value.data?.gridPageDetails ?: return

    for (gridPageDetail in gridPageDetails) {
        // Keys are page numbers held as strings, so "2" is written as page 2; a non-numeric key
        // makes toInt() throw NumberFormatException.
        val index = gridPageDetail.key as String
        val details = gridPageDetail.value as Hashtable<String, String>
        repository.localDataSource.updateGridDetails(
            callId, index.toInt(), details.toMap()
        )
    }
}

internal suspend fun MeetingRepository.updateGridPages(handOfferSdpMessage: HandleOfferSdpMessage) {

    val videoGridPageDetails = handOfferSdpMessage.videoGridPageDetails ?: return
    val networkPages = videoGridPageDetails.pages
    inMemoryDataSource.updateGridPageCount(
        videoGridPageDetails.count
    )
    networkPages.forEach {
        localDataSource.updateGridDetails(
            handOfferSdpMessage.conferenceId,
            it.key,
            it.value
        )
    }
}
