/*
 * Starts EndCallAction in a new coroutine on the IO dispatcher of the held scope, and invoke
 * returns without waiting for it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchEndCallAction(
    private val scope: CoroutineScope,
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val showEndCallSheet: ModalBottomSheetState
) : (CoroutineContext) -> Unit {

    override fun invoke(it: CoroutineContext) {
        // launch hands the new coroutine's own scope, whose context holds Dispatchers.IO, to
        // EndCallAction as its CoroutineScope argument.
        scope.launch(
            Dispatchers.IO, block = EndCallAction(
                activeSpeakersViewModel,
                showEndCallSheet
            )
        )
    }
}
