/*
 * Supplies a composable lambda with a RowScope receiver, so it can only run where a RowScope is
 * available, such as a Row's content. It draws the record drawable, a 12 dp gap, and then the
 * localized start-recording label, laid out horizontally in that order.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

import com.zoho.chat.zohocalls.sizedAlphaModifier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium

/**
 * The icon is loaded through painterResource rather than a vector, and its modifier comes from
 * sizedAlphaModifier with 20f, a plain Modifier and 0.6f. The icon is tinted darkOnSurfaceVariant.
 */
internal object StartRecordingMenuItemContent {
    // Dropdown menu item content: record icon followed by the "start recording" label
    @JvmField
    var startRecordingMenuItem: @Composable RowScope.() -> Unit = { Icon(
        painter = painterResource(R.drawable.ic_meeting_record),
        contentDescription = "start recording icon",
        modifier = sizedAlphaModifier(20f, Modifier, 0.6f),
        tint = darkOnSurfaceVariant
    ); Spacer(modifier = Modifier.width(12.dp)); Text(
        text = stringResource(R.string.meeting_start_recording_text),
        color = lightOnPrimary,
        style = bodyMedium
    )}
}
