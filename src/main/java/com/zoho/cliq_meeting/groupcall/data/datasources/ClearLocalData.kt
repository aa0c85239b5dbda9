package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Clears the data from the local source.
 */
internal suspend fun MeetingRepository.clearLocalData(){
    // Only the local source is cleared; in-memory state stays as it is.
    localDataSource.clear()
}
