/*
 * Fetches further team members through the view model only when it reports that more remain.
 */
package com.zoho.chat.chats.ui.viewmodels

private class TeamMembersLoadMore(private val viewModel: ChannelChatSuggestionViewModel) {

    suspend fun run() {
        if (viewModel.hasMoreTeamMembersToLoad()) {
            viewModel.fetchTeamMembers(null)
        }
    }
}
