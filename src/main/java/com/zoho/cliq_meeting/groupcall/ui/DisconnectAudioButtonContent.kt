/*
 * Builds the content of a disconnect-audio control: a 24 dp call-end icon followed by the
 * localized disconnect-audio label, both in lightOnPrimary. As a composable function object taking
 * a RowScope, it is meant to fill a Row-based slot, where its children are placed side by side in
 * the order they are emitted.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object DisconnectAudioButtonContent : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.CallEnd,
            contentDescription = "call_end_icon",
            tint = lightOnPrimary
        )
        // Fixed 8 dp gap along the row, so the label sits just clear of the icon.
        Spacer(modifier = Modifier.width(8.dp))
        androidx.compose.material.Text(
            text = stringResource(R.string.meeting_disconnect_audio_text),
            color = lightOnPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp
        )
    }
}
