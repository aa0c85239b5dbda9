/*
 * Exposes the main player height state as a function that reads its current value on every call.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class MainPlayerHeightGetter(
    private val mainPlayerHeight: MutableState<Dp>
) : () -> Dp {
    override fun invoke(): Dp = mainPlayerHeight.value
}
