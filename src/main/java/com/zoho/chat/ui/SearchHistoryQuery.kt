/*
 * Runs queryHistory with msg and the omit list's current text, isAll true only for one-element
 * params; null yields an empty list.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.searchHistory(params: Array<String>, msg: String, omitlist: java.lang.StringBuilder): ArrayList<GlobalSearchObject> {
    val isAll = params.size == 1
    return queryHistory(isAll, msg, omitlist.toString()) ?: ArrayList()
}
