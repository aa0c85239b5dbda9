/*
 * Resizes four shared Compose states in place, and changes nothing when the main player, three sub
 * player rows and the status bar fit within maxHeight.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Shrinks the main and sub players when they don't fit into the available height.
internal fun updatePlayerSizes(
    mainPlayerHeight: MutableState<Dp>,
    subPlayerHeight: MutableState<Dp>,
    statusBarHeight: Float,
    boxScope: BoxWithConstraintsScope,
    mainPlayerWidth: MutableState<Dp>,
    subPlayerWidth: MutableState<Dp>
) {
    // Total stack height: three sub players plus the main player and a 12 dp margin.
    val bottomBarHeight = 3 * subPlayerHeight.value.value + mainPlayerHeight.value.value + 12

    if (bottomBarHeight + statusBarHeight > boxScope.maxHeight.value) {
        // For example, a maxHeight of 800 and a status bar of 40 give (800-19-40)*0.4+3 = 299.4
        // dp, a width of about 399.2, a sub width of 197.6 and a sub height of 148.2.
        mainPlayerHeight.value =
            ((boxScope.maxHeight.value - 19 - statusBarHeight) * 0.4f + 3).dp

        mainPlayerWidth.value = (mainPlayerHeight.value.value * 1.3333334f).dp

        // Two sub players share the main width, with a 4 dp gap between them.
        subPlayerWidth.value = ((mainPlayerWidth.value.value - 4) / 2).dp

        subPlayerHeight.value = subPlayerWidth.value * 0.75f
    }
}
