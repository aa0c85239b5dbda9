/*
 * Runs the fragment's bot query for msg and turns a null result into an empty list.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.searchBot(msg: String): ArrayList<GlobalSearchObject> {
    return queryBot(msg) ?: ArrayList()
}
