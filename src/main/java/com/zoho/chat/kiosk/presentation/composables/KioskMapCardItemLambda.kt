/*
 * Lazy list item that shows a map card for the selected location, passing a missing location on
 * unchanged.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zoho.chat.kiosk.presentation.widgets.MapCard

@Composable
internal fun LazyItemScope.KioskMapCardItemLambda(
    selectedLocation: Location?
) {
    MapCard(location = selectedLocation)
}
