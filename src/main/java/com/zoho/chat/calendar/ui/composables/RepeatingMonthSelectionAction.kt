/*
 * Wraps the view model as a Month callback, so each month passed in goes straight to
 * updateRepeatingMonthSelection.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.domain.entities.Month
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel

class RepeatingMonthSelectionAction(private val viewModel: CustomRepeatEventViewModel) : Function1<Month, Unit> {
    override fun invoke(it: Month) {
        viewModel.updateRepeatingMonthSelection(it)
    }

}
