/*
 * Draws a padded, centered row holding dimmed label text and an optional icon placed before or
 * after it. The text and the icon position are fixed at construction, and each call to invoke
 * emits the row again from them.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width

import com.zoho.chat.zohocalls.sizedAlphaModifier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

class DisableFabLabelRow(
    private val text: String,
    private val iconPosition: IconPosition?,
    private val icon: ImageVector
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The padding adds 16 dp on the left and right and 14 dp above and below the content.
        val modifier =
            Modifier.padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 14.dp
            )
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Empty text leaves the row with no children, so the icon is skipped too, even when a
            // position is set.
            if (text.isNotEmpty()) {
                // Only LEAD puts the icon first; a null iconPosition or any other value shows the
                // text alone.
                if (iconPosition == IconPosition.LEAD) {
                    val modifier_0 = sizedAlphaModifier(28f, Modifier, 0.4f)
                    Icon(icon, "star_icon", modifier_0)
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The text uses the same 0.4 alpha that is passed to the icon modifiers.
                Text(
                    text,
                    Modifier.alpha(0.4f),
                    color = lightOnPrimary,
                    style = titleMedium
                )
                // The spacer comes before the icon here, so the 8 dp gap always falls between text
                // and icon.
                if (iconPosition == IconPosition.TRAIL) {
                    Spacer(modifier = Modifier.width(8.dp))
                    val modifier_1 = sizedAlphaModifier(28f, Modifier, 0.4f)
                    Icon(icon, "star_icon", modifier_1)
                }
            }
        }
    }
}
