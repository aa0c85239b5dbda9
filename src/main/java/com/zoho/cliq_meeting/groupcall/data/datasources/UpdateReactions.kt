/*
 * Passes the reactions carried by a reactions message to the repository's in-memory data source.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleReactionsMessage

internal suspend fun MeetingRepository.updateReactions(handleReactionsMessage: HandleReactionsMessage) {
    inMemoryDataSource.updateReactions(handleReactionsMessage.reactions)
}
