/*
 * Shows the explanatory line under the custom repeat option in a lazy list. With no custom rule it
 * shows a fixed string resource; with one it shows a recurrence summary built from the rule,
 * including its end condition. The caller builds the class with the rule and a context, then calls
 * invoke inside a LazyItemScope to emit a single styled Text.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.RRuleUtil

class CustomRepeatDescriptionItem(
    private val customRRule: RRule?,
    private val activityContext: Context
) {


    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The summary is keyed only on customRRule, so it is rebuilt only when the rule changes by
        // equality. Passing a different activityContext alone does not rebuild it.
        val descriptionText = remember(customRRule) {
            if (customRRule == null) {
                UiText.StringResource(R.string.custom_repeat_description)
            } else {
                RRuleUtil.getRecurringDetailsContent(
                    rRule = customRRule,
                    context = activityContext,
                    includeRepeatEndContent = true
                )
            }
        }

        Text(
            descriptionText.asString(),
            modifier = Modifier
                .padding(top = 4.dp)
                .padding(horizontal = 16.dp),
            color = MaterialTheme.getTertiaryTextColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }

}
