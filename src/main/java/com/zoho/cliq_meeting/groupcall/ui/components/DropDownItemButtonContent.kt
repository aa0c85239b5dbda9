/*
 * Builds a round, 32 dp check-mark button for a dropdown item. Clicking it runs the handler from
 * SelectDropDownItemNestedAction, which sets the shared selected text, flips the expanded flag and
 * resets the border color.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Returns the button as a composable lambda, so it is drawn only when that lambda is invoked
 * inside composition. The three MutableState arguments belong to the caller and are shared with
 * the dropdown.
 */
internal fun DropDownItemButtonContent(
    dropdownItemIconBackgroundColor: Color,
    dropdownItemIconContentColor: Color,
    selectedText: MutableState<String>,
    text: String,
    expanded: MutableState<Boolean>,
    borderColor: MutableState<Color>
): @Composable () -> Unit {
    return {
        Button(
            onClick = remember(selectedText, text, expanded, borderColor) {
                SelectDropDownItemNestedAction(
                    text, selectedText, expanded, borderColor
                )
            },
            modifier = Modifier.size(32.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = dropdownItemIconBackgroundColor,
                contentColor = dropdownItemIconContentColor
            ),
            shape = CircleShape,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            contentPadding = PaddingValues(8.dp)
        ) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = "Check",
                modifier = Modifier
                    .size(22.dp)
            )

        }
    }
}
