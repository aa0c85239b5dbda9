package com.zoho.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.channel.ui.composables.ChannelHeader
import com.zoho.chat.ui.composables.cliqColors

// Sticky header shown above the list of new channels
internal val newChannelsHeader: @Composable LazyItemScope.() -> Unit = {
    ChannelHeader(
        channelHeaderName = stringResource(id = R.string.new_channels_title),
        painter = null,
        iconColour = MaterialTheme.cliqColors
            .themeColor
    )
}
