/*
 * When invoked, this action confirms the custom repeat choice. It reads the view model's current
 * custom rule, converts it to RFC 5545 text and hands that to the callback together with the view
 * model's target timestamp.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.RRule

class CustomRepeatEventSelectedAction(
    private val onCustomRepeatEventSelected: (rrule: String?, startTime: Long) -> Unit,
    private val repeatEventViewModel: RepeatEventViewModel
) : () -> Unit {
    override fun invoke() {
        val customRepeatEvent: RRule? = repeatEventViewModel.customRRuleSelection.value
        // With no rule selected, the callback gets a null rrule string rather than an empty one.
        onCustomRepeatEventSelected(customRepeatEvent?.toRFC5545String(), repeatEventViewModel.targetTimeStamp)

    }
}
