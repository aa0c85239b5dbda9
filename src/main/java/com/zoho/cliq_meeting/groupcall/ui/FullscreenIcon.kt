/*
 * Draws a 16.dp icon tinted lightOnPrimary whose image follows the orientation in the shared
 * Configuration state: the enter-fullscreen glyph in portrait and the exit glyph in any other
 * orientation.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * A functional class that renders the full screen icon depending on the screen orientation.
 */
internal class FullscreenIcon(
    private val configuration: State<Configuration>
) : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {

    /**
     * Takes a RowScope so the instance fits a row-content slot such as a Button's content lambda,
     * but the scope itself is never used.
     */
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        // Reading configuration.value during composition makes a change to that State recompose
        // the icon. Any orientation other than portrait, including undefined, shows
        // FullscreenExit.
        Icon(
            imageVector = if(configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT)
                Icons.Rounded.Fullscreen
            else
                Icons.Rounded.FullscreenExit,
            "Full screen icon",
            modifier = Modifier.size(16.dp),
            tint = lightOnPrimary
        )
    }
}
