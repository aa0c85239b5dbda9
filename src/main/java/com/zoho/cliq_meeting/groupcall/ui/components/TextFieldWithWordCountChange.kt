/*
 * Wraps a text-change callback so that edits longer than 30 characters are dropped; accepted edits
 * store their trimmed length first, so "  hi  " gives 2.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal fun TextFieldWithWordCountChange(
    onTextChanged: (TextFieldValue) -> Unit,
    letterCount: MutableState<Int>
): (TextFieldValue) -> Unit {
    return { it ->
        if (it.text.length <= 30) {
            letterCount.value = it.text.trim().length
            onTextChanged(it)
        }
    }

}
