/*
 * Returns the main player height, read through the shared Ref on each call, so reassigned states
 * are seen.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

private class MainPlayerHeightProvider(
    private val mainPlayerHeight: Ref.ObjectRef<MutableState<Dp>>
) : Function0<Dp> {
    override fun invoke(): Dp = this.mainPlayerHeight.element.value
}
