/*
 * Callable that hides the more-options menu by setting its shared visibility state to false.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.MutableState

internal class CloseMoreOptionMenu(
    private val showMoreOption: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMoreOption.value = false
    }
}
