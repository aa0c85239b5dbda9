/*
 * Draws a themed action button whose colour and click behaviour both depend on canMoveToNext. The
 * two previews render it enabled in the light theme and inactive in the dark theme.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun KioskButton(
    modifier: Modifier = Modifier,
    text: String,
    canMoveToNext: Boolean = false,
    onClick: () -> Unit
) {
    // An enabled button takes the theme colour; otherwise the quaternary text colour marks it as
    // inactive.
    val bgColor = if (canMoveToNext) MaterialTheme.getCliqColors().themeColor else MaterialTheme.getCliqColors().text.quaternary
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor
    )

    Button(
        onClick = { if (canMoveToNext) onClick() },
        modifier = modifier,
        colors = colors,
    ) {
        // The label is primaryWhite in both states, with 4dp vertical padding inside the button.
        Text(text, modifier = Modifier.padding(vertical = 4.dp), style = TextStyle.Default.copy(
            color = MaterialTheme.getCliqColors().text.primaryWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium))
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewKioskButton() {
    CliqTheme(lightTheme = true, themeId = 1) {
        KioskButton(
            modifier = Modifier,
            text = "Add",
            canMoveToNext = true,
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewKioskButtonDark() {
    CliqTheme(lightTheme = false, themeId = 1) {
        KioskButton(
            modifier = Modifier,
            text = "Add",
            canMoveToNext = false,
            onClick = {},
        )
    }
}
