/*
 * Shows the "never" option for when a repeat ends. It is selected while no end value is chosen,
 * and tapping it clears the end value in the view model.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue

class EndRepeatNeverItem(
    private val selectedEndRepeatEvent: EndRepeatEventValue?,
    private val viewModel: RepeatEventViewModel
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        val isSelected = selectedEndRepeatEvent == null

        TextWithRadioButton(
            text = stringResource(R.string.never),
            selected = isSelected,
            onSelectionChanged = {
                if (!isSelected) {
                    viewModel.updateEndRepeatEventValue(null)
                }
            }
        )
    }

}
