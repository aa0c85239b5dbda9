/*
 * Draws a fixed 20dp red circular badge with a white-toned border, and centres either a remove
 * icon or a count inside it. The displayed text and its font size both depend on the incoming
 * string's length, so longer strings are capped and shrunk together. Four previews render the
 * badge in the dark theme for the zero, one-digit, two-digit and capped cases.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

/**
 * A composable that displays a number in a badge, supporting up to 99+.
 * Shows different content based on the value:
 * - 0: Remove icon
 * - 1-99: Number text
 * - 99+: "99+" text
 */
@Composable
fun CounterText(modifier: Modifier = Modifier, value: String) {
    // Any string longer than two characters is replaced by "99+", so "100" and "1234" both show
    // "99+". The value is remembered against value, so a new count recomputes it.
    val mValue = remember(value) {
        mutableStateOf(if (value.length > 2) "99+" else value)
    }

    // The size is keyed on length only, because it depends on nothing else: "5" gives 12sp, "42"
    // gives 10sp, and "100" gives 8sp so the three-character "99+" fits inside the 20dp circle.
    val fontSize = remember(value.length) {
        mutableStateOf(
            when {
                value.length >= 3 -> 8.sp
                value.length == 2 -> 10.sp
                else -> 12.sp
            }
        )
    }

    // The caller's modifier is chained after the fixed size, background and border, so it adds to
    // the badge rather than removing those.
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(CliqColors.androidRed, shape = CircleShape)
            .border(
                BorderStroke(
                    2.dp,
                    MaterialTheme.cliqColors.surface.white1
                ), shape = CircleShape
            )
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // This compares the raw value, not the capped text, so only the exact string "0" shows the
        // icon.
        if (value == "0") {
            Icon(
                Icons.Outlined.Remove,
                contentDescription = "remove_icon",
                modifier = Modifier.padding(
                    horizontal = 2.dp,
                    vertical = 0.dp
                ),
                tint = MaterialTheme.cliqColors.text.primaryWhite
            )


        } else {
            // The bottom padding nudges the text up inside the circle.
            Text(
                text = mValue.value,
                modifier = Modifier.padding(
                    bottom = 2.dp
                ),
                style = TextStyle.Default.copy(
                    color = MaterialTheme.cliqColors.text.primaryWhite,
                    fontSize = fontSize.value,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The previews pass "0", "5", "42" and "100" to cover each branch of the zero and length checks.
 */
@Preview(name = "Preview CounterText 0")
@Composable
fun PreviewCounterTextZero() {
    CliqTheme(lightTheme = false, themeId = 1) {
        Box(modifier = Modifier.padding(8.dp)) {
            CounterText(value = "0")
        }
    }
}

@Preview(name = "Preview CounterText 1 Digit")
@Composable
fun PreviewCounterTextOne() {
    CliqTheme(lightTheme = false, themeId = 1) {
        Box(modifier = Modifier.padding(8.dp)) {
            CounterText(value = "5")
        }
    }
}

@Preview(name = "Preview CounterText 2 Digit")
@Composable
fun PreviewCounterTextTwoDigit() {
    CliqTheme(lightTheme = false, themeId = 1) {
        Box(modifier = Modifier.padding(8.dp)) {
            CounterText(value = "42")
        }
    }
}

@Preview(name = "Preview CounterText 99+")
@Composable
fun PreviewCounterTextMore() {
    // With lightTheme set to false, these previews render on the dark theme.
    CliqTheme(lightTheme = false, themeId = 1) {
        Box(modifier = Modifier.padding(8.dp)) {
            // This value has three characters, so it renders as "99+" at 8sp.
            CounterText(value = "100")
        }
    }
}
