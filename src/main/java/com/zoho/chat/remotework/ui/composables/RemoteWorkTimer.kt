/*
 * Draws a circular timer face: a fixed-size column, clipped to a circle and filled with a light
 * surface tint, shows a large duration string above a smaller unit label, with both centered. The
 * caller supplies both strings already formatted.
 */
package com.zoho.chat.remotework.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.dpToSp
import com.zoho.chat.ui.composables.getCliqColors

@Composable
@Preview
fun RemoteWorkTimerPreview(){
    // These are sample values only, and the composable displays the strings exactly as given.
    TimerRunningText(210.dp, "00:12:00", "hrs")
}


@Composable
 fun TimerRunningText(size: Dp, duration: String, durationFormat: String) {
    // Clipping to CircleShape before the background keeps the fill inside the circle, and the
    // transparent border adds no visible color.
    Column(
        modifier = Modifier
            .size(size)
            .border(0.dp, Color.Transparent, shape = CircleShape)
            .clip(CircleShape)
            .background(getCliqColors(MaterialTheme).surface.white5),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = duration,
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = dpToSp(36.dp),
            fontWeight = FontWeight.Normal
        )
        // The spacer sits between the value and the unit label, and Arrangement.Center centers the
        // whole group, gap included, vertically.
        AdapterUiHelper.spacerHeight(4, Modifier)
        Text(
            text = durationFormat,
            color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight.Normal
        )
    }
}
