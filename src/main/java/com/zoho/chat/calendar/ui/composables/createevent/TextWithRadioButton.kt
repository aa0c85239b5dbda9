package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.StandardThemeRadioButton

/**
 * Builds an [AnnotatedString] from the provided [text] and displays it with a radio button.
 *
 * @param modifier Modifier for the text and radio button layout.
 * @param paddingValues PaddingValues for the layout.
 * @param text The string to be annotated.
 * @param selected Boolean state for the radio button.
 * @param onSelectionChanged Callback to be called when the radio button is clicked.
 */
@Composable
fun TextWithRadioButton(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    text: String,
    selected: Boolean,
    onSelectionChanged: () -> Unit
) {
    // Plain text is wrapped without styling so both overloads render through the AnnotatedString
    // version.
    val annotatedString = buildAnnotatedString {
        append(text)
    }
    TextWithRadioButton(annotatedString, modifier, paddingValues, selected, onSelectionChanged)
}

@Preview
@Composable
fun TextWithRadioButtonPreview() {
    CliqTheme(themeId = 1, isLightTheme = false) {
        TextWithRadioButton(
            text = "Preview Text",
            selected = true,
            onSelectionChanged = {}
        )
    }
}

/**
 * Displays an [AnnotatedString] text with a selectable radio button.
 *
 * @param annotatedString The annotated string to be displayed as text.
 * @param modifier Modifier for styling and layout adjustments.
 * @param paddingValues PaddingValues for the layout.
 * @param selected Boolean state for the radio button.
 * @param onSelectionChanged Lambda function to handle radio button selection.
 */
@Composable
fun TextWithRadioButton(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    selected: Boolean,
    onSelectionChanged: () -> Unit
) {
    // The whole row is clickable, so tapping the text also selects. Padding comes after clickable,
    // so the padded area stays inside the touch target.
    Row(
        modifier = modifier
            .clickable { onSelectionChanged() }
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all remaining width, which keeps the radio button pinned at
        // the row's end.
        Text(
            text = annotatedString,
            modifier = Modifier.weight(1f),
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )

        AdapterUiHelper.spacerWidth(20, Modifier)

        // The row and the button share the same callback. It also fires when the item is already
        // selected, so callers should treat it as "select", not "toggle".
        StandardThemeRadioButton(
            modifier = Modifier.size(24.dp),
            selected = selected,
            onClick = onSelectionChanged
        )
    }
}
