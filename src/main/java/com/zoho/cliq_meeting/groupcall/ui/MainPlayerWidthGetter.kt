/*
 * Exposes the main player width state as a function that reads its current value on every call.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class MainPlayerWidthGetter(
    private val mainPlayerWidth: MutableState<Dp>
) : () -> Dp {
    override fun invoke(): Dp = mainPlayerWidth.value
}
