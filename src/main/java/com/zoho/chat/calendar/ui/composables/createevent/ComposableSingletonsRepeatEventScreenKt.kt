/*
 * Holds one composable lambda that runs inside a LazyItemScope and is emitted as a single lazy
 * list item. It places a 16 spacer above the localized end-repeat heading, drawn in the secondary
 * text colour at 15 sp with medium weight.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.spacerHeight

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsRepeatEventScreenKt {
    // List item with the "end repeat" section header
    @JvmField
    internal var lambda1: @Composable LazyItemScope.() -> Unit = {
        spacerHeight(16f, Modifier)

        Text(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 11.dp,
                ),
            text = stringResource(R.string.end_repeat_event),
            color = getSecondaryTextColor(MaterialTheme),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
