/*
 * Queries channels for msg, setting isAll only when params has exactly one element, and maps a
 * null result to an empty list.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.searchChannels(params: Array<String>, msg: String): ArrayList<GlobalSearchObject> {
    val isAll = params.size == 1
    return queryChannels(isAll, msg) ?: ArrayList()
}
