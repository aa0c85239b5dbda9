/*
 * Exposes the recurrence frequency options as a no-argument function object, usable wherever a
 * lambda returning that list is expected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.getRRuleFrequencyOptions

internal object RRuleFrequencyList: () -> List<Frequency> {
    /**
     * Each call fetches the options again; nothing is cached here.
     */
    override fun invoke(): List<Frequency> = getRRuleFrequencyOptions()
}
