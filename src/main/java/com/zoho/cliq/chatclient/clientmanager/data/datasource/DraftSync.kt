/*
 * Syncs the user's drafts by handing off to ChatHistoryUtil.fetchDrafts; it adds no logic of its
 * own.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil

suspend fun syncDrafts(cliqUser: CliqUser) {
    ChatHistoryUtil.fetchDrafts(cliqUser)
}
