/*
 * Draws an event's repeat row as a lazy-list item: the filled Repeat icon tinted with
 * iconTintColor, the UiText resolved with asString during composition, and the no-op
 * RepeatEmptyClick.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.cliq.chatclient.UiText

internal class RepeatItem(val iconTintColor: Color, val text: UiText){

    @Composable
    operator fun invoke(item: LazyItemScope) {
        EventBasicDetails(
            imageVector = Icons.Filled.Repeat,
            iconTintColor = iconTintColor,
            textDescription = text.asString(),
            onClick = RepeatEmptyClick
        )
    }
}
