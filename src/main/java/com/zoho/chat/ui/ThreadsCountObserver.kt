package com.zoho.chat.ui

import com.zoho.cliq.chatclient.local.CliqDataBase
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatHistoryFragmentKt.threadsCountObserver() {
    // Suspends while the flow emits; each new count restarts the delayed refresh.
    CliqDataBase.getDatabase(requireContext(), cliqUser)
        .threadDataDao()
        .observeThreadsByCount()
        .collectLatest { count ->
            mainRefreshAction(count)
        }
}
