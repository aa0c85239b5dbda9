/*
 * Builds a handler that opens or closes the dropdown and highlights its border with lightPrimary,
 * which the selection handlers later replace.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary

internal fun ToggleDropDownAction(
    expanded: MutableState<Boolean>, borderColor: MutableState<Color>
): () -> Unit {
    return {
        expanded.value = !expanded.value
        borderColor.value = lightPrimary
    }
}
