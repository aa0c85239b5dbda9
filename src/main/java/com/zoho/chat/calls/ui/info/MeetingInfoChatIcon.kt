/*
 * Draws the meeting info chat icon from a drawable resource at a fixed 28 dp, tinted with a shared
 * app colour.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zoho.chat.R
import com.zoho.chat.ui.composables.CliqColors

/**
 * Chat icon of the meeting info screen.
 */
@Composable
internal fun meetingInfoChatIcon() {
    // Because contentDescription is non-null, accessibility services announce this icon as "chat"
    // rather than skipping it as decorative.
    Icon(
        painter = painterResource(R.drawable.ic_outline_chat_24),
        contentDescription = "chat",
        modifier = Modifier.size(28.dp),
        tint = CliqColors.primaryWhiteLight
    )
}
