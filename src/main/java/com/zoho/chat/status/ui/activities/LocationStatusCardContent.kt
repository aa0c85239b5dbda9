/*
 * Shows the location-sharing card by reading the activity's view model state each time it
 * composes. The subtitle is the selected status's own description when it has one, and a default
 * string otherwise. Toggling the card goes to a LocationToggleListener bound to the same activity.
 */
package com.zoho.chat.status.ui.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zoho.chat.R
import com.zoho.chat.status.ui.composables.LocationStatusCard

internal class LocationStatusCardContent(val activity: StatusActivity) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        val title = stringResource(R.string.chat_status_shareloc)
        val locationStatus = activity.statusViewModel.locationStatus.value
        // The default description is used when no status is selected or when the selected status
        // has no description resource.
        val description: String = locationStatus.selectedStatus?.descriptionResource?.let { resourceId ->
            stringResource(id = resourceId)
        } ?: stringResource(id = R.string.chat_settings_status_loc_description)
        val isEnabled = activity.statusViewModel.locationStatus.value.isEnabled
        LocationStatusCard(
            modifier = modifier,
            title = title,
            subTitle = description,
            isChecked = isEnabled,
            onCheckedChange = LocationToggleListener(activity = activity)
        )
    }

}
