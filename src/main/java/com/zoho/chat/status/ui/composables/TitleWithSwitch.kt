/*
 * Renders a labelled toggle row: a title that fills the free width, followed by a themed switch,
 * with both centred vertically. The row keeps no state of its own; it shows the caller's
 * isSelected and passes toggles to onCheckedChange. A preview shows the row with full width,
 * padding and a sample title.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ThemeSwitch

@Composable
fun TitleWithSwitch(
    modifier: Modifier = Modifier,
    title : String,
    isSelected : Boolean,
    onCheckedChange : (Boolean) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all width the switch leaves, so a long title wraps instead of
        // pushing the switch out of the row.
        Text(title, modifier = Modifier
            .weight(1f), color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme), fontSize = 17.sp, fontWeight = FontWeight.Medium)
        // isSelected and onCheckedChange are passed through unchanged.
        ThemeSwitch(
            isChecked = isSelected,
            onCheckedChange = onCheckedChange)
    }
}

@Preview
@Composable
fun TitleWithSwitchPreview() {
    // Width and padding come from this modifier, since TitleWithSwitch adds none itself.
    TitleWithSwitch(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        title = stringResource(id = R.string.quiet_hours), isSelected = true, onCheckedChange = {})
}
