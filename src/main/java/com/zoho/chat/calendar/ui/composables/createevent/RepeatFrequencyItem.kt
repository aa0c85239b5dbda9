/*
 * Builds one row of the repeat-frequency list, showing the frequency's default title beside a
 * radio button. Clicking the button runs FrequencyOptionAction for that frequency. A row is marked
 * selected only when no custom rule is set and its frequency equals the selected one.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.getDefaultTitle

class RepeatFrequencyItem(
  private val items: List<Frequency>,
  private val customRRule: RRule?,
  private val selectedFrequency: Frequency?,
  private val viewModel: RepeatEventViewModel
) {

  @Composable
  fun invoke(itemScope: LazyItemScope, index: Int) {
    val frequency = items[index]
    TextWithRadioButton(
      text = frequency.getDefaultTitle().asString(),
      onSelectionChanged =
      FrequencyOptionAction(
        frequency = frequency,
        viewModel = viewModel),
      selected = customRRule == null && selectedFrequency == frequency)
  }
}
