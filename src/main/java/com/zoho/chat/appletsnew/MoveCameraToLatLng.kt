/*
 * Suspends while the camera animates over one second to a given point at zoom 15, with tilt and
 * bearing both 0.
 */
package com.zoho.chat.appletsnew

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun moveCameraToLatLng(
    cameraPositionState: CameraPositionState,
    latLng: LatLng
) {
    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
        CameraPosition(
            latLng,
            15f,
            0f,
            0f
        )
    )
    // Suspends until the one-second animation ends or is interrupted, so it must be called from a
    // coroutine.
    cameraPositionState.animate(cameraUpdate, 1000)
}
