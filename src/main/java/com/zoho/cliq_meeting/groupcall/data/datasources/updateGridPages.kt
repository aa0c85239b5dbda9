package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage

internal suspend fun MeetingRepository.updateGridPages(handOfferSdpMessage: HandleOfferSdpMessage) {

    val networkPages = handOfferSdpMessage.videoGridPageDetails.pages
    // The page count comes from the message, not from the number of page entries written below.
    inMemoryDataSource.updateGridPageCount(
        handOfferSdpMessage.videoGridPageDetails.count
    )
    networkPages.forEach {
        localDataSource.updateGridDetails(
            handOfferSdpMessage.conferenceId,
            it.key,
            it.value
        )
    }
}
