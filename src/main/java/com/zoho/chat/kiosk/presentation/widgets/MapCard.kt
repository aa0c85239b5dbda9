/*
 * Shows one location as a pinned map inside a bordered, rounded card, and draws nothing when no
 * location is given. The location's coordinates feed both the starting camera, at zoom 15, and the
 * single marker.
 */
package com.zoho.chat.kiosk.presentation.widgets

import android.location.Location
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun MapCard(
    modifier: Modifier = Modifier,
    location: Location? = null
) {
    // With a null location nothing is emitted, so the layout reserves no space for the card.
    location?.let {
        val selectedPosition = LatLng(it.latitude, it.longitude)

        // The camera state is remembered, so this runs only on first composition; a later location
        // moves the marker but not the camera.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(selectedPosition, 15f)
        }
        // Padding comes before aspectRatio, so the 1.9 ratio applies inside the side padding: a
        // 360dp-wide parent gives a 328dp card about 172.6dp tall.
        Card(
            modifier = modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .clip(RoundedCornerShape(8.dp))

                .aspectRatio(1.9f)
                .border(
                    width = 1.5.dp,
                    color = MaterialTheme.cliqColors.surface.separatorGrey,
                    shape = RoundedCornerShape(8.dp)
                ),
            shape = RoundedCornerShape(8.dp)
        ) {
            GoogleMap(
                modifier = Modifier
                    .fillMaxSize(),

                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(zoomControlsEnabled = false)
            ) {
                Marker(
                    state = MarkerState(position = selectedPosition),
                )
            }
        }
    }

}


@Preview(showBackground = true)
@Composable
fun MapCardPreview() {
    CliqTheme(lightTheme = false, themeId = 1) {
        // No location is passed, so the preview renders empty.
        MapCard()
    }
}
