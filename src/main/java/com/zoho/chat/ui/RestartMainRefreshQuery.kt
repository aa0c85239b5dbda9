/*
 * Cancels any running refresh job and waits for it to end, then launches a lifecycle-scoped job
 * that refreshes after 200 ms. Rapid calls therefore end in a single refresh.
 */
package com.zoho.chat.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

suspend inline fun restartMainRefreshQuery(fragment: ChatHistoryFragmentKt, time: Int){
    fragment.apply {
        if (mainRefreshQueryJob != null) {
            mainRefreshQueryJob?.cancelAndJoin()
        }

        mainRefreshQueryJob = lifecycleScope.launch {
            delay(200)
            ensureActive()

            refreshCurrentData()
        }
    }
}
