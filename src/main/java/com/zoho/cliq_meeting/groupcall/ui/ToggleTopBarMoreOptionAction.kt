/*
 * A suspending action that inverts a shared Boolean Compose state, so two calls in a row return it
 * to its starting value.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ToggleTopBarMoreOptionAction(
    private val showTopBarMoreOption: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reading and writing are separate steps, so each call flips whatever value is current
        // when it runs.
        showTopBarMoreOption.value = !showTopBarMoreOption.value
    }
}
