package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.rrule.RRuleUtil
import com.zoho.cliq.chatclient.calendar.rrule.getICalDate
import java.util.Date

class EndRepeatUntilAction(
    private val viewModel: RepeatEventViewModel
): (Long) -> Unit {

    /**
     * The timestamp goes through its UTC iCal text, so the stored date keeps only what that format
     * carries.
     */
    override fun invoke(timeStamp: Long) {
        // Falls back to the raw timestamp when the UTC iCal form cannot be parsed back
        val endRepeatDate = getICalDate(
            RRuleUtil.getICalDateTimeFormatUTC(timeStamp)) ?: Date(timeStamp)
        viewModel.updateEndRepeatEventValue(EndRepeatEventValue.Until(date = endRepeatDate))
    }

}
