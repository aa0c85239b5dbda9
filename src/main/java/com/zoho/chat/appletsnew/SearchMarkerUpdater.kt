/*
 * Shows the view model's current search position on the map. It moves the single marker held in
 * shared state, or creates that marker on first use with an icon chosen by theme.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker
import com.zoho.chat.R
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

// Adds/updates the search result marker on the map.
class SearchMarkerUpdater(
    private val viewModel: ZohoAppletDetailsViewModel,
    private val searchMarker: MutableState<Marker?>,
    private val isDarkMode: Boolean,
    private val context: Context
) {
    operator fun invoke(map: GoogleMap) {
        val searchLocation = viewModel.searchPosition.value
        // Positions with a zero latitude or a zero longitude are skipped, so no marker is placed
        // or moved for them.
        if(searchLocation.latitude != 0.0 && searchLocation.longitude != 0.0) {
            // Reusing the held marker keeps only one search marker on the map; only a newly added
            // marker gets its icon here.
            if(searchMarker.value != null) {
                searchMarker.value!!.position = searchLocation
            } else {
                searchMarker.value = map.addMarker(
                    MarkerOptions()
                        .position(viewModel.searchPosition.value)
                        .icon(
                            if(isDarkMode)
                                bitmapFromVector(context, R.drawable.marker_search_dark)
                            else
                                bitmapFromVector(context, R.drawable.marker_search)
                        )
                )
            }
        }
    }
}
