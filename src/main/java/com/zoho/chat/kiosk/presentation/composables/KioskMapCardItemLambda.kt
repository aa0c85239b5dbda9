package com.zoho.chat.kiosk.presentation.composables

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zoho.chat.kiosk.presentation.widgets.MapCard

/**
 * Lazy-list item that passes the selected location, possibly null, straight to MapCard.
 */
internal class KioskMapCardItemLambda(
    private val selectedLocation: Location?
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        MapCard(latLng = selectedLocation)
    }

}
