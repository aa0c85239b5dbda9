/*
 * Builds a dialog body inside a column: a tertiary-colored explanation, a 14-unit spacer, then a
 * row holding a themed checkbox and its label. The checkbox state is created here with remember,
 * starts checked, and is visible only inside this lambda.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors

/**
 * The ColumnScope receiver lets this lambda slot in as a dialog's descriptionContent; because the
 * state is remembered, a toggle survives recomposition but resets to checked once the content
 * leaves the composition.
 */
val DeleteOccurrencesDescriptionContent: @Composable ColumnScope.() -> Unit = {
    val isChecked = remember { mutableStateOf(true) }
    Text(
        text = "By doing so, this occurrence of the event will be deleted from the timeline of all the participants",
        color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
    AdapterUiHelper.spacerHeight(14, Modifier)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Each toggle writes the new value into isChecked, which recomposes the box; checked uses
        // the theme color, unchecked the grey surface color, and the size is pinned to 24dp.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = { isChecked.value = it },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.getCliqColors().themeColor,
                uncheckedColor = MaterialTheme.getCliqColors().surface.grey,
                checkmarkColor = Color.White
            ),
            modifier = Modifier.size(24.dp)
        )
        // Puts a 10-unit gap between the box and its label.
        AdapterUiHelper.spacerWidth(10, Modifier)
        // The label has no click handler, so only the box itself toggles the state.
        Text(text = "Delete all occurrences")
    }
}
