/*
 * Callable action that sets the message section's view-more flag to true in the global search
 * adapter.
 */
package com.zoho.chat.ui

import com.zoho.cliq.chatclient.chats.SearchType

internal class MessageViewMoreUpdate(
    private val fragment: SearchFragment
) :
    () -> Unit? {
    /**
     * Yields null when the global search adapter is absent.
     */
    override fun invoke(): Unit? = fragment.globalSearchAdapter?.updateViewMore(
        SearchType.MESSAGE.ordinal,
        true
    )
}
