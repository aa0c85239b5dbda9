/*
 * Blanks the in-memory screen-share user id, then deletes the call's stored whiteboard presenter.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId

internal suspend fun MeetingRepository.clearWhiteBoardPresenter() {
    inMemoryDataSource.screenShareUserId = ""
    localDataSource.deleteWhiteBoardPresenter(getCheckedCallId())
}
