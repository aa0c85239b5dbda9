package com.zoho.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal suspend fun ChatHistoryFragmentKt.refreshCurrentDataAction(scope: CoroutineScope) {
    delay(200)
    // Stops here if the launching job was cancelled during the 200 ms wait.
    scope.ensureActive()
    refreshCurrentData()
}
