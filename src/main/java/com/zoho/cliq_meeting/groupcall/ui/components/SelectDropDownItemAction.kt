/*
 * Builds a click handler that records the chosen item's text and resets the dropdown's border
 * color.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant

internal fun SelectDropDownItemAction(
    text: String,
    selectedText: MutableState<String>,
    expanded: MutableState<Boolean>,
    borderColor: MutableState<Color>
): () -> Unit {
    return {
        selectedText.value = text
        // Flips the flag rather than clearing it, so a value of true becomes false and closes an
        // open menu.
        expanded.value = !expanded.value
        borderColor.value = lightOnSurfaceVariant
    }
}
