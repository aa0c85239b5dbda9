/*
 * Registers a done entry on the given toolbar action list through the action helper. The entry
 * uses the check icon and a RecurrenceDoneClick as its click handler, so tapping it delivers the
 * view model's current rule as an RFC 5545 string to onCustomRecurrenceSelected.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.chat.ui.composables.Action
import com.zoho.chat.ui.composables.action

internal class ToolbarActionsBuilder(
    private val onCustomRecurrenceSelected: (rRule: String) -> Unit,
    private val viewModel: CustomRepeatEventViewModel,
) : (ArrayList<Action>) -> Unit {
    override fun invoke(toolBar: ArrayList<Action>) {
        toolBar.action(
            "done",
            R.drawable.ic_baseline_check_24,
            "",
            true,
            onClick =
                RecurrenceDoneClick(
                    onCustomRecurrenceSelected,
                    viewModel,
                ),
        )
    }
}
