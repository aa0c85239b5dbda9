/*
 * Draws the header row of a permissions sheet: a title on the left and a theme-coloured action
 * text on the right. Tapping the action text runs the callback passed in at construction. invoke
 * is a composable function, so it can only be called from inside a composition.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors

internal class ToolBarContent(private val onPermissionSelected: () -> Unit) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        Row(horizontalArrangement = Arrangement.Start) {
            // weight(1f) makes the title take all the width left after the spacer and the action
            // text are measured. This pins the action text to the row's end, and a long title
            // shrinks instead of pushing it off screen.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.permissions),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (0.18).sp,
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
            )
            // Keeps a fixed 20 dp gap between the title and the action text, even when the title
            // fills its share of the row.
            Spacer(modifier = Modifier.width(20.dp))
            // The action text is the only clickable part of the row. Tapping it only calls
            // onPermissionSelected, so closing or saving is left to that callback.
            Text(
                modifier = Modifier.clickable {
                    onPermissionSelected.invoke()
                },
                text = stringResource(R.string.chat_title_edit_done),
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Medium,
                color = getCliqColors(MaterialTheme).themeColor
            )
        }
    }
}
