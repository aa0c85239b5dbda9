package com.zoho.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal suspend fun ChatHistoryFragmentKt.refreshJobStarter(scope: CoroutineScope) {
    // Await the cancelled previous job so cursor swaps don't overlap.
    refreshJob?.cancelAndJoin()
    refreshJob = scope.launch {
        changeCursorAction()
    }
}
