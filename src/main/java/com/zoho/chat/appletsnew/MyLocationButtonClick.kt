/*
 * Handles a tap on the my-location button: it either flies the map camera to the last known fix or
 * asks for a new location.
 */
package com.zoho.chat.appletsnew

import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used as a plain function value so it can be passed directly as a click callback.
 */
class MyLocationButtonClick(
    private val isUserLocation: Boolean,
    private val currentLocation: Location?,
    private val coroutineScope: CoroutineScope,
    private val getCurrentLocation: () -> Unit,
    private val cameraPositionState: CameraPositionState,
    private val selectedPosition: MutableState<LatLng>
) : () -> Unit {
    override fun invoke() {
        // When isUserLocation is true, a tap does nothing at all: the camera does not move and no
        // location is requested.
        if(isUserLocation.not()) {
            // With a fix, the camera animates to the fix's own coordinates, at zoom 15 with no
            // tilt or bearing. Without a fix, a location is requested instead.
            currentLocation?.let { location ->
                coroutineScope.launch {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            LatLng(location.latitude, location.longitude),
                            15f,
                            0f,
                            0f
                        )
                    )
                    cameraPositionState.animate(cameraUpdate, 1000)
                }
            } ?: run {
                getCurrentLocation.invoke()
            }
        }
    }
}
