/*
 * Prepares a freshly ready map. It registers a load callback that sets the bottom sheet's peek
 * height and marks the map as loaded. It then creates or resets the shared ClusterManager, passes
 * it the ticker data through addItems, and makes cluster clicks zoom in. Because the manager is
 * kept in shared state, a later invoke reuses it instead of building another.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import java.util.Hashtable
import java.util.TreeMap
import kotlin.math.floor

// Initializes clustering and map-loaded callbacks.
class ClusterMapLoader(
    private val context: Context,
    private val sheetPeekHeight: MutableState<Dp>,
    private val mapLoadedDelegate: MutableState<Boolean>,
    private val clusterManagerDelegate: MutableState<ClusterManager<MapClusterItem>?>,
    private val tickerDelegate: MutableState<TreeMap<Long, Hashtable<*, *>>?>
) {
    operator fun invoke(map: GoogleMap) {
        map.setOnMapLoadedCallback { onMapLoaded(sheetPeekHeight, mapLoadedDelegate) }

        // A reused manager is emptied and reclustered before addItems runs, so items from earlier
        // ticker data do not stay on the map.
        if (clusterManagerDelegate.value == null) {
            clusterManagerDelegate.value = ClusterManager(context, map)
        } else {
            clusterManagerDelegate.value!!.clearItems()
            clusterManagerDelegate.value!!.cluster()
        }

        addItems(
            context,
            map,
            clusterManagerDelegate.value!!,
            tickerDelegate.value as TreeMap<Long, Hashtable<*, *>>
        )
        // This listener is set on every invoke, so it uses the map passed in this time.
        clusterManagerDelegate.value!!.setOnClusterClickListener { cluster -> onClusterClick(map, cluster) }
    }

    companion object {
        private fun onMapLoaded(sheetPeekHeight: MutableState<Dp>, mapLoaded: MutableState<Boolean>) {
            sheetPeekHeight.value = 148.dp
            mapLoaded.value = true
        }

        // Zooms in two levels on the clicked cluster and consumes the click.
        @JvmStatic
        fun onClusterClick(map: GoogleMap, cluster: Cluster<MapClusterItem>): Boolean {
            // The target zoom is floored. From zoom 12.6 the camera goes to 14, not 14.6. The move
            // animates over 300 ms with no completion callback.
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cluster.position,
                    floor(map.cameraPosition.zoom + 2).toFloat()
                ), 300, null
            )
            return true
        }
    }
}
