/*
 * Flips a shared Boolean Compose state on each call to toggle expansion.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.compose.runtime.MutableState

class ExpandToggleHandler(
    private val expanded: MutableState<Boolean>
) : () -> Unit{

    override fun invoke() {
        expanded.value = !expanded.value
    }
}
