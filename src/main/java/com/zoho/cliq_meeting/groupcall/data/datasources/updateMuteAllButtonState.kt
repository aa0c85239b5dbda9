/*
 * Forwards the mute-all flag unchanged to the in-memory data source's button state.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

suspend fun MeetingRepository.updateMuteAllButtonState(muteAll: Boolean) {
    inMemoryDataSource.updateMuteAllButton(muteAll)
}
