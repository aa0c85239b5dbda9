/*
 * Turns a mention suggestion into its quoted zuid text, for example '42' for zuid 42.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion

private object UserSuggestionMentionFormatter : (MentionSuggestion) -> CharSequence {
    override fun invoke(it: MentionSuggestion): CharSequence = "'${it.zuid}'"
}
