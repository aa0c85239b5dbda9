/*
 * Maps a mention suggestion to its dName, which may be null, for use as a sort key.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion

internal object TeamMemberNameSelector: Function1<MentionSuggestion, Comparable<*>?> {
    override fun invoke(it: MentionSuggestion): Comparable<*>?
    {
        return it.dName
    }
}
