/*
 * Runs queryDept for msg, with isAll true only for a one-element params, and returns an empty list
 * when it yields null.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.searchDept(params: Array<String>, msg: String): ArrayList<GlobalSearchObject> {
    val isAll = params.size == 1
    return queryDept(isAll, msg) ?: ArrayList()
}
