/*
 * Lays out three EditTextField samples in a column on the theme's white2 surface colour, padded by
 * 12 dp and split by 12 dp spacers: one filled, one empty and one without a title. Each sample
 * gets a fixed TextFieldValue and a change handler that ignores input, so nothing here keeps
 * edited text.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
fun EditTextFieldPreviewContent() {
    Column(
        modifier = Modifier.background(getCliqColors(MaterialTheme).surface.white2).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filled case: with both value and placeholder set, this shows how existing text looks
        // under its title.
        EditTextField(
            value = TextFieldValue( "Ganesh"),
            title = "Name",
            placeholder = "Enter name",
            onValueChange ={
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // An empty value shows only the placeholder.
        EditTextField(
            value = TextFieldValue(""),
            title = "Name",
            placeholder = "Enter name ",
            onValueChange ={
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // No title is passed here, so this field shows the default.
        EditTextField(
            value = TextFieldValue("Just a random text"),
            placeholder = "Enter something",
            onValueChange ={
            }
        )
    }

}
