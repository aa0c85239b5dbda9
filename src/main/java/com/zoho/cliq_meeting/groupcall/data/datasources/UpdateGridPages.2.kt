package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleConferenceStartMessage

internal suspend fun MeetingRepository.updateGridPages(handleConferenceStartMessage: HandleConferenceStartMessage) {
    val pages = handleConferenceStartMessage.videoGridPageDetails.pages
    // The page count comes from count rather than pages.size, and each page's zuids are written
    // separately.
    inMemoryDataSource.updateGridPageCount(handleConferenceStartMessage.videoGridPageDetails.count)
    pages.forEach { (page, zuids) ->
        localDataSource.updateGridDetails(handleConferenceStartMessage.conferenceId, page, zuids)
    }
}
