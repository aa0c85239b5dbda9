/*
 * Holds two prebuilt composable lambdas with a RowScope receiver. Each lays out a 20 dp icon at
 * 60% opacity, a 12 dp gap, then a localized label in the bodyMedium style. Because they are
 * stored as values, callers pass them straight into any slot typed as RowScope content. Compose
 * runs them only when that slot is composed, inside a row that places the three children side by
 * side.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_player.R
import com.zoho.rtcp_player.utils.res.bodyMedium
import com.zoho.rtcp_player.utils.res.darkOnSurfaceVariant
import com.zoho.rtcp_player.utils.res.lightError
import com.zoho.rtcp_player.utils.res.lightOnPrimary

/**
 * Both entries share the same icon size, opacity and spacing, so the rows line up only while those
 * values stay matched. The chat entry tints its icon darkOnSurfaceVariant and its text
 * lightOnPrimary, while the leave entry uses lightError for both.
 */
internal object StreamingScreenComposables{
    // Dropdown menu item content: go to chat
    internal val message_to_chat_text: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Forum,
            contentDescription = "chat_icon",
            modifier = Modifier.size(20.dp).alpha(0.6f),
            tint = darkOnSurfaceVariant
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.streaming_go_to_chat_text),
            color = lightOnPrimary,
            style = bodyMedium
        )
    }

    // Dropdown menu item content: leave the stream
    internal val leave_stream_text: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Logout,
            contentDescription = "Leave_stream_icon",
            modifier = Modifier.size(20.dp).alpha(0.6f),
            tint = lightError
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.streaming_leave_text),
            color = lightError,
            style = bodyMedium
        )
    }
}
