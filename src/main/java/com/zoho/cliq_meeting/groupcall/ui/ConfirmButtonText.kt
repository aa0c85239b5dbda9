/*
 * Supplies row content for a button: the given label in lightOnPrimary colour and labelLarge
 * style.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

@Composable
internal fun ConfirmButtonText(confirmButtonText: String): @Composable (RowScope.() -> Unit) ={
    Text(
        text = confirmButtonText,
        color = lightOnPrimary,
        style = labelLarge
    )
}
