/*
 * Builds one row of the end-repeat option list. Each row shows the option's default label and, for
 * the selected option only, its chosen value in the theme color. A radio button on the row sends
 * clicks to EndRepeatEventClickAction. The list, the selected value, the dialog flag and the view
 * model come in through the constructor, and a lazy list calls invoke once per index. itemScope is
 * not read.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EndRepeatEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.getDefaultText
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.utils.CalendarUtility

class EndRepeatEventItem(
  private val items: List<EndRepeatEvent>,
  private val selectedEndRepeatEvent: EndRepeatEventValue?,
  private val activityContext: Context,
  private val showEndsAfterDialog: MutableState<Boolean>,
  private val viewModel: RepeatEventViewModel
) {

  @Composable
  fun invoke(itemScope: LazyItemScope, index: Int) {
    val endRepeatEvent = items[index]
    var text =
      buildAnnotatedString {
        append(endRepeatEvent.getDefaultText().asString())
        // Extra text is added only on the row whose option equals the selected value's type. Every
        // other row shows just the label.
        if (selectedEndRepeatEvent?.endRepeatType == endRepeatEvent) {
          when (selectedEndRepeatEvent) {
            is EndRepeatEventValue.Until -> {
              val rRuleEndsOnValue =
                  remember(selectedEndRepeatEvent.date) {
                      activityContext.getString(
                          R.string.till,
                          CalendarUtility.getMonthDateAndYearText(selectedEndRepeatEvent.date)
                      )
                  }
              val glossyStyle =
                SpanStyle(color = MaterialTheme.getCliqColors().themeColor)
              // Produces "  (" + date text + ")" in the theme color, with only the date text
              // underlined.
              withStyle(style = glossyStyle) {
                append("  (")
                withStyle(style = glossyStyle.copy(textDecoration = TextDecoration.Underline)) {
                  append(rRuleEndsOnValue)
                }
                append(")")
              }
            }

            is EndRepeatEventValue.EndsAfter -> {


              // count is asserted non-null. It picks the plural form and fills the placeholder, so
              // a count of 3 uses the "other" form of n_events with 3 filled in.
              val endsAfterValue: String = remember (selectedEndRepeatEvent.count){
              activityContext.resources.getQuantityString(
              R.plurals.n_events, selectedEndRepeatEvent.count!!,
              selectedEndRepeatEvent.count,
              )

              }
              val glossyStyle =
                SpanStyle(color = MaterialTheme.getCliqColors().themeColor)
              withStyle(style = glossyStyle) {
                append("  (")
                withStyle(style = glossyStyle.copy(textDecoration = TextDecoration.Underline)) {
                  append(endsAfterValue)
                }
                append(")")
              }
            }

            else -> {}
          }
        }
      }
    // The row is selected when the selected value's type equals this row's option. With nothing
    // selected the left side is null, so no row is selected.
    TextWithRadioButton(
      annotatedString = text,
      onSelectionChanged =
      EndRepeatEventClickAction(
        endRepeatEvent = endRepeatEvent,
        showEndsAfterDialog = showEndsAfterDialog,
        viewModel = viewModel,
        activityContext = activityContext),
      selected =
      selectedEndRepeatEvent?.endRepeatType ?: null == endRepeatEvent)}
}
