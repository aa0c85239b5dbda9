/*
 * Runs queryMessages for msg with isAll true only for a one-element params, returning an empty
 * list when the query yields null.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.searchMessages(params: Array<String>, msg: String): ArrayList<GlobalSearchObject> {
    val isAll = params.size == 1
    return queryMessages(isAll, msg) ?: ArrayList()
}
