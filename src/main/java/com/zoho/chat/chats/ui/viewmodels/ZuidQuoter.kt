/*
 * Renders a suggestion's zuid in single quotes, so a zuid of 42 becomes '42'.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion

internal object ZuidQuoter : (MentionSuggestion) -> CharSequence {

    override fun invoke(p: MentionSuggestion): CharSequence {
        return "'${p.zuid}'"
    }
}
