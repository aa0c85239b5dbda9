/*
 * Key selector that returns a call's id, usable as a lazy-list item key.
 */
package com.zoho.chat.calls.ui.info

import com.zoho.cliq.chatclient.calls.domain.entities.CallsData

internal object CallIdSelector: (CallsData) -> Any {
    override fun invoke(it: CallsData): Any {
        return (it.id)
    }
}
