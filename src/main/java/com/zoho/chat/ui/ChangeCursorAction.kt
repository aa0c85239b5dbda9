package com.zoho.chat.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

internal suspend fun ChatHistoryFragmentKt.changeCursorAction() {
    delay(200)
    // Gives a pending cancellation a chance before the cursor query runs.
    yield()
    val cursor = getCursorInSus()
    yield()
    chadapter?.changeCursor(cliqUser, cursor, dNameMap)
    updateUnreadBadge()
}
