/*
 * Supplies the shared endRepeatEventOptions list as a no-argument function that returns the same
 * list on every call.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq.chatclient.calendar.domain.entities.EndRepeatEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.endRepeatEventOptions

object EndRepeatEventOptionsProvider : () -> List<EndRepeatEvent> {
    override fun invoke(): List<EndRepeatEvent> {
        return endRepeatEventOptions
    }
}
