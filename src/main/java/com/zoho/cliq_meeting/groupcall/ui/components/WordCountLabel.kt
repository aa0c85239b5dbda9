/*
 * Draws a form field label as one start-aligned row: the given text in the fieldsLabelText colour,
 * followed directly by an asterisk.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.*

@Composable
internal fun WordCountLabel(labelText: String){
    Row(horizontalArrangement = Arrangement.Start) {
        Text(
            text = labelText,
            color = fieldsLabelText
        )
        // An asterisk follows the label in the separate fieldWordCountText colour.
        Text(
            text = "*",
            color = fieldWordCountText
        )
    }
}
