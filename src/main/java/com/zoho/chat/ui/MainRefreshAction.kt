package com.zoho.chat.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal suspend fun ChatHistoryFragmentKt.mainRefreshAction(count: Int) {
    // Awaiting the cancelled job keeps at most one refresh query running.
    mainRefreshQueryJob?.cancelAndJoin()
    mainRefreshQueryJob = lifecycleScope.launch { refreshCurrentDataAction(this) }
}
