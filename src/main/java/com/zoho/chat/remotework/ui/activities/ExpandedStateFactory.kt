/*
 * Creates a new Compose Boolean state starting false, giving one collapsed flag per call.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ExpandedStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
