/*
 * Applies the theme to a map: dark mode loads the night style from a raw resource, and light mode
 * resets to the default style. Any existing search marker gets the icon that matches the theme.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.zoho.chat.R

// Centralizes map styling and search marker icon updates when theme changes.
class MapStyleApplier(
    private val isDarkMode: Boolean,
    private val context: Context,
    private val searchMarker: MutableState<Marker?>
) {
    operator fun invoke(map: GoogleMap) {
        if(isDarkMode) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_night_mode))
        } else {
            // An empty style array clears any earlier custom style.
            map.setMapStyle(MapStyleOptions("[]"))
        }

        searchMarker.value?.setIcon(
            if(isDarkMode)
                bitmapFromVector(context, R.drawable.marker_search_dark)
            else
                bitmapFromVector(context, R.drawable.marker_search)
        )
    }
}
