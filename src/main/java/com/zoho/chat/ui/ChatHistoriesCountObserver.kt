package com.zoho.chat.ui

import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatHistoryFragmentKt.chatHistoriesCountObserver() {
    // A newer count cancels an unfinished collector call; the count itself is unused: each change
    // re-checks whether the list is empty.
    SqlToRoomDatabase.getDatabase(requireContext(), cliqUser).roomChatHistoryDao().observeChatHistoriesCount().collectLatest { count ->
        checkEmptyState()
    }

}
