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

// Content of the device specific settings card: title and a trailing chevron
internal val deviceSpecificSettingsCardContent: @Composable () -> Unit = {
	Row(
		modifier = Modifier.padding(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight fills the row width left after the chevron, keeping the chevron at the trailing
		// edge and making long titles wrap rather than push it out.
		Text(
			text = stringResource(id = R.string.chat_resolve_notification_device_specific),
			modifier = Modifier.weight(1f),
			color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme.colors),
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium,
			lineHeight = 20.sp,
		)

		// Same chevron and tint as the DND card, so both settings rows look alike.
		Icon(
			Icons.Default.ChevronRight,
			contentDescription = "",
			tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme.colors)
		)

	}
}
