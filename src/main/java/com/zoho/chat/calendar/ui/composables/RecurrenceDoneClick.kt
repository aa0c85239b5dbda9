/*
 * Turns a tap into the view model's current rule, serialized with toRFC5545String and passed to
 * onCustomRecurrenceSelected. The tap offset is ignored, and a null rRuleState value throws at the
 * !! assertion.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.ui.geometry.Offset
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel

internal class RecurrenceDoneClick(
    private val onCustomRecurrenceSelected: (rRule: String) -> Unit,
    private val viewModel: CustomRepeatEventViewModel,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onCustomRecurrenceSelected(viewModel.rRuleState.value?.toRFC5545String()!!)
    }
}
