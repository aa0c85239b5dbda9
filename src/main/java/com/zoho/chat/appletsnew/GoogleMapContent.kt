/*
 * Draws the map layers of an applet details screen: a current-location marker, clustered ticker
 * points, a theme-dependent map style and a search marker. Ticker data flows from the view model
 * through TickerDataLoader into the shared ticker state. Each change to that state reruns
 * ClusterMapLoader on the map. Separate map effects restyle the map when dark mode changes and
 * redraw the search marker when the search position changes. When the camera stops, the clusters
 * are refreshed and the bottom sheet is shrunk.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.zoho.chat.R
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import java.util.Hashtable
import java.util.TreeMap

class GoogleMapContent(
    private val currentLocation: Location?,
    private val viewModel: ZohoAppletDetailsViewModel,
    private val context: Context,
    private val isDarkMode: Boolean,
    private val cameraPositionState: CameraPositionState,
    private val selectedPosition: androidx.compose.runtime.MutableState<LatLng>,
    private val isTickerAvailable: androidx.compose.runtime.MutableState<Boolean>,
    private val ticker: androidx.compose.runtime.MutableState<TreeMap<Long, Hashtable<*, *>>?>,
    private val sheetPeekHeight: androidx.compose.runtime.MutableState<Dp>,
    private val mapLoaded: androidx.compose.runtime.MutableState<Boolean>,
    private val searchMarker: androidx.compose.runtime.MutableState<com.google.android.gms.maps.model.Marker?>
) {

    @Composable
    operator fun invoke() {
        // The marker is shown only once a location fix exists, but it is drawn at selectedPosition
        // rather than at the fix. It is centred on that point and turned by the view model's
        // rotation, or by 0 degrees when no rotation is set.
        if (currentLocation != null) {
            Marker(
                state = MarkerState(position = selectedPosition.value),
                anchor = Offset(0.5f, 0.5f),
                icon = com.zoho.chat.appletsnew.bitmapFromVector(
                    context,
                    R.drawable.marker_current
                ),
                rotation = viewModel.currentRotation.value ?: 0f
            )
        }

        val localContext = LocalContext.current
        // Holds the cluster manager. It is passed to ClusterMapLoader and read when the camera
        // goes idle. While it is still null, the onCameraIdle call below is skipped.
        val clusterManager = remember {
            mutableStateOf<ClusterManager<MapClusterItem>?>(null)
        }

        // Keyed on the ticker data, so each new value cancels any run still in progress and starts
        // a fresh load into isTickerAvailable and ticker.
        LaunchedEffect(viewModel.tickerData.value) {
            TickerDataLoader(viewModel, isTickerAvailable, ticker)()
        }

        // ── MapEffect 1: Ticker data updates ──
        MapEffect(ticker.value, ) { map ->
            ClusterMapLoader(
                localContext,
                sheetPeekHeight,
                mapLoaded,
                clusterManager,
                ticker
            )(map)
        }

        // ── MapEffect 2: Dark mode changes ──
        MapEffect(isDarkMode) { map ->
            MapStyleApplier(isDarkMode, context, searchMarker)(map)
        }

        // ── MapEffect 3: Search position changes ──
        MapEffect(viewModel.searchPosition.value) { map ->
            SearchMarkerUpdater(viewModel, searchMarker, isDarkMode, context)(map)
        }

        // Runs when the screen is first composed and again each time the camera starts or stops
        // moving. onCameraIdle is called only on a stop, so clusters are recomputed for the view
        // the camera settled on.
        LaunchedEffect(cameraPositionState.isMoving) {
            if (!cameraPositionState.isMoving) clusterManager.value?.onCameraIdle()

            // Collapse the bottom sheet once the map has loaded
            if (mapLoaded.value && sheetPeekHeight.value == 148.dp) {
                // Only the exact 148.dp starting height is changed. A sheet that is already at
                // 68.dp, or at any other height, is left as it is. The check also waits for
                // mapLoaded, so it takes effect on the first camera stop after the map has loaded.
                sheetPeekHeight.value = 68.dp
            }
        }
    }
}
