/*
 * Starts the fragment's async task for executionList, passing the query alone or, when isStart is
 * set, the query followed by "true".
 */
package com.zoho.chat.ui


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.runSearchTask(query: String, isStart: Boolean, executionList: String) {
    val start = System.currentTimeMillis()
    if (isStart) {
        val s = arrayOf(query, "true")
        executeAsyncTask(executionList, s)
    } else {
        val s = arrayOf(query)
        executeAsyncTask(executionList, s)
    }
    val end = System.currentTimeMillis()
}
