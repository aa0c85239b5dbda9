/*
 * Sort key ranking a suggestion -1 when its display name starts with the search key,
 * case-sensitively, and 1 otherwise, including null names.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion

private class DisplayNameStartsWithSortKey(private val searchKey: String): (MentionSuggestion)->Comparable<*>? {

    override fun invoke(p1: MentionSuggestion): Comparable<*>? {
        return p1.dName?.let {
            if(it.startsWith(searchKey))
                -1
            else
                1
        } ?: 1
    }
}
