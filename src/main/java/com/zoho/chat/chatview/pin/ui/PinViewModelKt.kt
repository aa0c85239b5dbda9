/*
 * Extension on PinViewModel that loads the pin list within a caller-supplied coroutine scope and
 * delivers it on the main thread.
 */
@file:JvmName("PinViewModelKt")

package com.zoho.chat.chatview.pin.ui

import com.zoho.cliq.chatclient.pin.domain.Pin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("Added as a patch to asynchronously fetch pin details")
fun PinViewModel.fetchPinsList(coroutineScope: CoroutineScope, onFetched: (List<Pin>) -> Unit) {
    coroutineScope.launch {
        // This call runs on the scope's own dispatcher; if it throws, onFetched is never invoked.
        val pins = getPinsList()
        // Switching to Main keeps onFetched on the UI thread whatever dispatcher the scope uses.
        withContext(Dispatchers.Main) {
            onFetched(pins)
        }
    }
}
