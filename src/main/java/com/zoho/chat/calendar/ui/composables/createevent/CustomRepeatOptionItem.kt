/*
 * Builds the label for the "custom" repeat radio option. When a custom rule exists, the label also
 * shows that rule's frequency short title in parentheses, in the theme color. The radio is
 * selected exactly when a rule is present, and tapping it calls the supplied callback.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.getShortOptionTitle

class CustomRepeatOptionItem(
    private val customRRule: RRule?,
    private val onCustomOptionSelected: () -> Unit
) {

    @Composable
    fun invoke(itemScope: LazyItemScope) {
        var customRepeatOptionText = buildAnnotatedString {
            append(stringResource(R.string.chat_msg_pin_dialog_duration_custom))
            if (customRRule != null) {
                // Two spaces separate the base label from the parenthesized frequency title.
                append("  ")
                withStyle(style = SpanStyle(color = MaterialTheme.getCliqColors().themeColor)) {
                    append("(")
                    // The inner style repeats the color and adds the underline, so only the
                    // frequency title is underlined and the parentheses are not.
                    withStyle(style = SpanStyle(color = MaterialTheme.getCliqColors().themeColor, textDecoration = TextDecoration.Underline)) {
                        append(customRRule.freq.getShortOptionTitle().asString())
                    }
                    append(")")
                }
            }
        }

        TextWithRadioButton(
            annotatedString = customRepeatOptionText,
            selected = customRRule != null,
            onSelectionChanged = onCustomOptionSelected
        )

    }

}
