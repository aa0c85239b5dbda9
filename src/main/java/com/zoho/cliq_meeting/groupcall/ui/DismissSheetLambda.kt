/*
 * A suspend callback that hides a bottom sheet when the dismiss flag is set, then clears the flag.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DismissSheetLambda(
    private val dismiss: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val state: State<ModalBottomSheetState>
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Result is not used.
        dismiss.toString()
        if (dismiss.value) {
            // The work runs in the stored scope, not in the coroutineScope argument. The flag is
            // cleared only after hide() returns, so if hide() throws, the flag stays true.
            scope.launch {
                state.value.hide()
                dismiss.value = false
            }
        }
    }
}
