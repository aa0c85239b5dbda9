package com.zoho.chat.appletsnew

import androidx.compose.material.BottomSheetScaffoldState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles map focus change when the selected ticker position is updated.
// Collapses the bottom sheet, then animates the camera to the position.
class TickerPositionHandler(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val cameraPositionState: CameraPositionState
) : ((LatLng) -> Unit) {
    override fun invoke(tickerPosition: LatLng) {
        coroutineScope.launch {
            // collapse() suspends until the sheet settles, so the camera animation below starts
            // only after the sheet is collapsed.
            bottomSheetScaffoldState.bottomSheetState.collapse()
            // Tilt and bearing reset to 0, so the view is flat and north-up at zoom 15.
            val update = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(tickerPosition).zoom(15F).tilt(0F).bearing(0F).build()
            )
            cameraPositionState.animate(update, 1000)
        }
    }
}
