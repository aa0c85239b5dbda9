package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Clears the in-memory hand-raised state
 */
internal fun MeetingRepository.clearHandRaisedState() {
    // Passing false resets the flag; localDataSource is not touched here.
    inMemoryDataSource.updateHandRaisedState(false)
}
