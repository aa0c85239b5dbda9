/*
 * A suspending function object takes a coroutine scope and, each time it runs, asks its
 * FocusRequester to request focus; it does not read the scope argument.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestEffect(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
