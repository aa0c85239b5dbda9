/*
 * Row content for an invite-with-link control: an outlined link icon at 16dp, an 8dp gap, then a
 * localized label in cliqBlue at 12sp, medium weight.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue

internal object InviteWithLinkButtonContent {
    /**
     * The icon sets no tint, so Material's Icon falls back to the current content colour rather
     * than cliqBlue. This means the icon and label can differ in colour. The 0.5sp letter spacing
     * slightly widens the small label.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Outlined.Link, contentDescription = "link_icon", modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.meeting_invite_with_link_text), color = cliqBlue, fontSize = 12.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.5.sp)
    }
}
