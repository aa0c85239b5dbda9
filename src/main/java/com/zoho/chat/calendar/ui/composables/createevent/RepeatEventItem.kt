/*
 * Builds the Repeat row of the event form. The end text is the short title of the rule's
 * frequency. It falls back to the "never" string when the rule, its freq or the title is null. A
 * click passes the rule as an RFC 5545 string, null without a rule, plus the start time.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.shortOptionTitle

internal class RepeatEventItem(
    private val onRepeatEventClicked: (String?, Long) -> Unit,
    private val rRuleState: State<RRule?>,
    private val startTimeState: State<Long>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        DefaultEventField(
            text = stringResource(id = R.string.repeat),
            drawableResId = R.drawable.ic_baseline_repeat_24,
            endContent = {
                val repeatText = rRuleState.value?.freq?.shortOptionTitle?.asString()
                    ?: stringResource(R.string.never)
                DefaultEventFieldEndContentWithTextAndIcon(
                    text = repeatText,
                    showTrailingNavigatorIcon = true,
                )
            },
            onClick = remember(onRepeatEventClicked, rRuleState, startTimeState) {
                {
                    // The States are read only when the click happens. The remembered lambda is
                    // keyed on the State objects rather than their values, yet it still sends the
                    // latest rule and start time.
                    onRepeatEventClicked(
                        rRuleState.value?.toRFC5545String(),
                        startTimeState.value
                    )
                }
            }
        )
    }
}
