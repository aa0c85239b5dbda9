/*
 * Renders the localized meeting cancel label in the labelLarge style and darkOnSurfaceVariant
 * color, packaged as a composable function object taking a RowScope so that it can fill a
 * row-content slot directly.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge

internal object CancelText : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) = androidx.compose.material.Text(
        text = stringResource(id = R.string.meeting_cancel_text),
        style = labelLarge,
        color = darkOnSurfaceVariant,
    )
}
