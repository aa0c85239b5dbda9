/*
 * Supplies a composable lambda with a RowScope receiver, so it can only run where a RowScope is
 * available, such as a Row's content. It draws a tune icon, a 12 dp gap, and then the localized
 * meeting permissions label, laid out horizontally in that order.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

import com.zoho.chat.zohocalls.sizedAlphaModifier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium

/**
 * The icon's modifier comes from sizedAlphaModifier with 20f, a plain Modifier and 0.6f. The icon
 * is tinted darkOnSurfaceVariant, while the label uses lightOnPrimary and bodyMedium.
 */
internal object PermissionsMenuItemContent {
    // Dropdown menu item content: tune icon followed by the "permissions" label
    @JvmField
    var permissionsMenuItem: @Composable RowScope.() -> Unit = { Icon(
        imageVector = Icons.Rounded.Tune,
        contentDescription = "Permission Icon",
        modifier = sizedAlphaModifier(20f, Modifier, 0.6f),
        tint = darkOnSurfaceVariant
    ); Spacer(modifier = Modifier.width(12.dp)); Text(
        text = stringResource(R.string.meeting_permissions_text),
        color = lightOnPrimary,
        style = bodyMedium
    )}
}
