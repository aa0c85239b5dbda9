/*
 * Copies a streaming-viewer message's viewer count into the in-memory data source; unlike the
 * neighbouring extensions, it does not suspend.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.UpdateStreamingViewerMessage

internal fun MeetingRepository.updateStreamViewerCount(updateStreamingViewerMessage: UpdateStreamingViewerMessage) {
    inMemoryDataSource.updateStreamViewerCount(updateStreamingViewerMessage.viewersCount)
}
