/*
 * Builds a clickable card explaining that some devices need extra permissions for timely
 * notifications, using fixed English text, plus a parameterless preview that renders it on white.
 * A separate internal composable lambda holds a different single-row layout, a title with a
 * trailing chevron, that callers in the module can place in their own container.
 */
package com.zoho.chat.resolvenotifications.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview

// Content of the device specific settings card: title and a trailing chevron
internal val deviceSpecificSettingsCardContent: @Composable () -> Unit = {
	Row(
		modifier = Modifier.padding(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// weight(1f) makes the title fill the row, so the chevron stays pinned to the end edge.
		Text(
			text = stringResource(id = R.string.chat_resolve_notification_device_specific),
			modifier = Modifier.weight(1f),
			color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium,
			lineHeight = 20.sp,
		)

		// The chevron's empty contentDescription gives it no spoken label.
		Icon(
			Icons.Default.ChevronRight,
			contentDescription = "",
			tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
		)

	}
}

@Preview()
@Composable
fun DeviceSpecificSettingsCard(){
    // The named background argument selects the full overload below; a bare call resolves back to
    // this preview.
    DeviceSpecificSettingsCard(cardBackGroundColor = Color.White)
}
/**
 * cardBackGroundColor has no default, so every caller must pass a colour. onClick defaults to
 * doing nothing, leaving the card tappable but inert.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeviceSpecificSettingsCard(modifier: Modifier = Modifier,
                               cardBackGroundColor: Color,
                               onClick: () -> Unit = {}){
    Card(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = cardBackGroundColor,
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Both texts take MaterialTheme's onSurface colour rather than an AdapterUiHelper
            // colour.
            Text(text = "Some devices require additional settings in order to deliver timely notifications, you must allow the following permissions for",
                modifier = Modifier,
                color = MaterialTheme.colors.onSurface,
                fontFamily = FontFamily.Default,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal)
            // A Spacer with only padding has no content size, so 8dp on each side yields a 16dp
            // gap between the two paragraphs.
            Spacer(modifier = Modifier.padding(8.dp))
            // W700 is bold, setting the required permission apart from the normal-weight
            // explanation above.
            Text(text = "Chat to always run in background",
                modifier = Modifier,
                color = MaterialTheme.colors.onSurface,
                fontFamily = FontFamily.Default,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700)
        }
    }
}
