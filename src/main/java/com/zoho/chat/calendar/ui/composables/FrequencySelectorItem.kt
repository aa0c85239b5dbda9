/*
 * Shows each frequency option as a chip in a wrapping row and sends taps to the view model. The
 * caller supplies the options and the current selection. A chip is highlighted when its option
 * equals selectedFrequency. A tap only calls updateSelectedFrequency, so the highlight moves only
 * when the caller passes a new selection.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.chat.ui.composables.TextChip
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.shortOptionTitle

class FrequencySelectorItem(
    private val frequencyOptions: List<Frequency>,
    private val selectedFrequency: Frequency,
    private val viewModel: CustomRepeatEventViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FlowRow(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 12.dp,
        ) {
            // Chips follow the list order. An empty list still draws the padded row, with no chips
            // in it.
            frequencyOptions.forEach { option ->
                TextChip(
                    selected = (selectedFrequency == option),
                    text = option.shortOptionTitle.asString(),
                    onClick = {
                        viewModel.updateSelectedFrequency(option)
                    }
                )
            }
        }
    }
}
