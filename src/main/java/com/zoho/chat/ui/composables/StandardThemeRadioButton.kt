/*
 * Wraps the Material RadioButton so it uses the theme color when selected and the quaternary text
 * color when not, both read from MaterialTheme; the caller owns selection and clicks.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zoho.chat.adapter.AdapterUiHelper

@Composable
fun StandardThemeRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    interactionSource : MutableInteractionSource = remember {
        // Each call site remembers its own source unless the caller passes one to observe presses.
        MutableInteractionSource()
    },
    onClick: () -> Unit,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = RadioButtonDefaults.colors(
            selectedColor = getCliqColors(MaterialTheme).themeColor,
            unselectedColor = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
        )
    )
}
