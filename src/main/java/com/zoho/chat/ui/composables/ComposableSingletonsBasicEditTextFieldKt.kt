/*
 * Holds one composable lambda that stacks two BasicEditTextField instances in a top-start column
 * with the theme's white2 surface background. Both fields share the placeholder and its tertiary
 * text color, and differ only in their value. Neither keeps typed input, because each value is
 * fixed and each onValueChange does nothing.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.AdapterUiHelper

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsBasicEditTextFieldKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Column(
            Modifier
                .background(MaterialTheme.cliqColors.surface.white2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The TextFieldValue is rebuilt on every composition and the callback drops edits, so
            // this field keeps showing the same text.
            BasicEditTextField(
                onValueChange = {},
                value = TextFieldValue("Alex"),
                placeholder = "Enter name",
                placeHolderTextColor = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
            )
            // Fixed 12 dp gap between the two fields.
            Spacer(Modifier.height(12.dp))
            // An empty value, otherwise the same arguments as the field above.
            BasicEditTextField(
                onValueChange = {},
                value = TextFieldValue(""),
                placeholder = "Enter name",
                placeHolderTextColor = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
            )
        }
    }
}
