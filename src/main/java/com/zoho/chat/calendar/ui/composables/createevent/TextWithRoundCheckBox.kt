/*
 * Shows a full-width row with a label on the left and a round check box on the right, where a tap
 * on the row or on the box calls the same onClicked. The String overload wraps its text into an
 * AnnotatedString and passes it to the AnnotatedString overload, which does the layout. The
 * selected state is held by the caller: this code only displays it, so the caller must flip it
 * inside onClicked.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.RoundCheckBox

@Preview
@Composable
fun TextWithRoundCheckBoPreview() {
    CliqTheme(themeId = 1, isLightTheme = true) {
    }
}

@Composable
fun TextWithRoundCheckBox(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 18.dp),
    textStyle: TextStyle = TextStyle(
        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    ),
    onClicked: () -> Unit
) {
    // Builds an AnnotatedString with no style spans from the plain text and forwards every other
    // argument unchanged, so both overloads draw the same row for the same text.
    TextWithRoundCheckBox(
        modifier = modifier,
        annotatedString = buildAnnotatedString {
            append(text)
        },
        selected = selected,
        paddingValues = paddingValues,
        textStyle = textStyle,
        onClicked = onClicked)
}

@Composable
fun TextWithRoundCheckBox(
    modifier: Modifier = Modifier,
    annotatedString: AnnotatedString,
    selected: Boolean,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 18.dp),
    textStyle: TextStyle = TextStyle(
        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    ),
    onClicked: () -> Unit
) {
    // Shared between the row and the check box so both react to the same press
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // The indication is null, so tapping the row shows no ripple. Padding is applied after
    // clickable, so the padded area can also be tapped.
    Row(
        modifier = modifier
            .clickable(interactionSource = mutableInteractionSource, indication = null, onClick = {
                onClicked()
            })
            .padding(paddingValues),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = annotatedString,
            modifier = Modifier.weight(1f),
            fontWeight = textStyle.fontWeight,
            style = textStyle,
        )
        Spacer(modifier = Modifier.width(20.dp))
        // The new checked value is ignored and onClicked runs instead, so the box shows only the
        // selected value the caller passes in.
        RoundCheckBox(checked = selected, onCheckedChange = {
            onClicked()
        }, interactionSource = mutableInteractionSource)
    }
}
