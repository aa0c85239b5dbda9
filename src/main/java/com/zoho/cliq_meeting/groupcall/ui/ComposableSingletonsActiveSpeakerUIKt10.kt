package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.zohocalls.ModifierHelper
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium

/**
 * Same icon, spacer and label layout as the start-recording item, but the icon is a Material
 * rounded vector, not a drawable resource. Tint and label color come from theme constants, not
 * from MaterialTheme.
 */
internal object ComposableSingletonsActiveSpeakerUIKt10 {
    // Dropdown menu item content: tune icon followed by the "permissions" label
    @JvmField
    var permissionsMenuItem: @Composable RowScope.() -> Unit = { Icon(
        imageVector = Icons.Rounded.Tune,
        contentDescription = "Permission Icon",
        modifier = ModifierHelper.sizedAlphaModifier(20, Modifier, 0.6f),
        tint = darkOnSurfaceVariant
    ); AdapterUiHelper.spacerWidth(12, Modifier, currentComposer, 6); Text(
        text = stringResource(R.string.meeting_permissions_text),
        color = lightOnPrimary,
        style = bodyMedium
    )}
}
