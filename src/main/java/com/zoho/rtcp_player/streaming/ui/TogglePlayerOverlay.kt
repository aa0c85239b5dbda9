/*
 * Offset-taking callback that ignores the position and flips the player overlay's visibility on
 * each call.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class TogglePlayerOverlay(
    private val showPlayerOverlay: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        showPlayerOverlay.value = !showPlayerOverlay.value
    }
}
