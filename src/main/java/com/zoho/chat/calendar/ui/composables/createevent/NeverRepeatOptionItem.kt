/*
 * Shows the "never" repeat radio option and hands taps to NeverRepeatOptionAction, which clears
 * the frequency.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.RRule

class NeverRepeatOptionItem(
    private val customRRule: RRule?,
    private val selectedFrequency: Frequency?,
    private val viewModel: RepeatEventViewModel
) {

    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Selected only when neither a custom rule nor a preset frequency is set. For example, a
        // custom rule with a null frequency leaves this option unselected.
        val isSelected = customRRule == null && selectedFrequency == null;
        TextWithRadioButton(
            text = stringResource(R.string.never),
            selected = isSelected,
            onSelectionChanged = NeverRepeatOptionAction(viewModel)
        )
    }
}
