/*
 * Renders the localized notice that the host would like to unmute you, as one Text with
 * lightOnSurface colour, 14sp normal weight and 0.25sp letter spacing.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurface

internal object UnmuteRequestTextContent {
    /**
     * Padding resolves to 16dp start, 12dp top, 0dp end and 12dp bottom. The final unnamed
     * argument fills bottom because it stands in that parameter's position.
     */
    val content: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meeting_the_host_would_like_to_unmute_text), modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, 12.dp), color = lightOnSurface, fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.25.sp)
    }
}
