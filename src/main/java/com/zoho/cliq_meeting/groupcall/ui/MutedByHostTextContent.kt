/*
 * Renders the localized muted-by-host notice as one Text using lightOnSurface, 14sp normal weight
 * and 0.25sp letter spacing. The notice is held in a stored composable lambda.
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

internal object MutedByHostTextContent {
    /**
     * The unnamed fourth padding argument sits in bottom's position. That gives a 16dp start
     * inset, 12dp above and below, and no end inset.
     */
    val content: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meeting_you_are_muted_by_host_text), modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, 12.dp), color = lightOnSurface, fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.25.sp)
    }
}
