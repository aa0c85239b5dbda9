/*
 * Builds the check-button click handler, which stores the item's text and resets the border to
 * lightOnSurfaceVariant.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant

internal fun SelectDropDownItemNestedAction(
    text: String,
    selectedText: MutableState<String>,
    expanded: MutableState<Boolean>,
    borderColor: MutableState<Color>
): () -> Unit {
    return {
        selectedText.value = text
        // This is a toggle, not a close: an expanded value of true becomes false.
        expanded.value = !expanded.value
        borderColor.value = lightOnSurfaceVariant
    }
}
