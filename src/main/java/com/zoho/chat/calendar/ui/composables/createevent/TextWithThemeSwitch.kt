/*
 * Lays out a title and a ThemeSwitch in one vertically centred row, with a fixed gap between them.
 * The switch state comes from the caller through isChecked, and each toggle is reported through
 * onCheckChanged.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.ThemeSwitch

@Composable
fun TextWithThemeSwitch(
    modifier: Modifier = Modifier,
    title: String,
    isChecked: Boolean,
    paddingValues: PaddingValues = PaddingValues(start = 16.dp, end = 9.dp),
    textStyle: TextStyle = TextStyle(
        color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium
    ),
    onCheckChanged: (Boolean) -> Unit
) {
    // Padding is chained onto the caller's modifier, so the caller's modifiers apply outside it.
    Row(
        modifier = modifier.padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all leftover width, which pushes the switch to the row's end;
        // merge keeps ambient style values that textStyle leaves unset.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current.merge(textStyle)
        )
        AdapterUiHelper.spacerWidth(12, Modifier)
        // The switch gets a fresh Modifier, so the caller's modifier shapes only the row.
        ThemeSwitch(
            isChecked, onCheckChanged, modifier = Modifier
        )
    }
}

@Preview
@Composable
fun TextWithThemeSwitchPreview() = CliqTheme(themeId = 1, isLightTheme = false) {
    // The callback is empty, so a toggle in the preview changes nothing.
    TextWithThemeSwitch(
        title = "Speak out for survivors",
        isChecked = true,

        ) {

    }
}
