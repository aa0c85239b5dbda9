/*
 * Draws the given vector icon inside a fixed 28 dp square with the content description star_icon,
 * as a composable invoked with no arguments.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class DisableFabStarIcon(private val icon: ImageVector) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifier.size sets both width and height to 28 dp.
        val modifier = Modifier.size(28.dp)
        Icon(
            imageVector = icon,
            contentDescription = "star_icon",
            modifier = modifier
        )
    }
}
