/*
 * Shows RoundCheckBox checked and unchecked side by side, in a row padded by 10 dp on the theme's
 * white2 surface. Both change handlers are empty, so neither shown state ever flips.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RoundCheckBoxPreviewContent(){
    Row(
        modifier = Modifier.background(getCliqColors(MaterialTheme).surface.white2).padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RoundCheckBox(checked = true, onCheckedChange = {})
        // The 30 dp gap keeps the two boxes apart so each state reads on its own.
        Spacer(modifier = Modifier.width(30.dp))
        RoundCheckBox(checked = false, onCheckedChange = {})
    }

}
