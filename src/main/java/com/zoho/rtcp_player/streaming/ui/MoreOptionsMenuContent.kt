/*
 * Builds the entries of the live stream's more-options dropdown: an optional Show Chat item and a
 * Close Live item that is always present. Each item's click handler is a small action object
 * holding the menu's visibility state, so every click closes the menu before it acts. Both items
 * share the same padding and show single-line, ellipsized labels.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zoho.rtcp_player.streaming.domain.StreamData

@Composable
internal fun ColumnScope.MoreOptionsMenuContent(
    streamData: StreamData,
    activity: AppCompatActivity,
    showMoreOption: MutableState<Boolean>
) {
    // The chat entry is added only when the stream data allows chat; otherwise Close Live is the
    // sole item.
    if (streamData.showChatOption) {
        DropdownMenuItem(
            onClick = ShowChatOptionAction(activity, showMoreOption),
            contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
        ) {
            Text(
                text = "Show Chat",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
    DropdownMenuItem(
        onClick = FinishActivityAction(activity, showMoreOption),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 14.dp,
            end = 16.dp,
            bottom = 14.dp
        )
    ) {
        Text(
            text = "Close Live",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
