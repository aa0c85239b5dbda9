/*
 * Customizes a Maps cluster renderer: each rendered item marker is tagged with its MapClusterItem,
 * rotated by the item's angle and given an icon by type, then stored by title in clusterMap and
 * with its angle in markerAngles. showRouteInfoWindow finds markers by title, and
 * updateMarkerAngles re-rotates the stored markers against a map rotation. shouldRenderAsCluster
 * groups items only when there is more than one, they do not all share the first position, and the
 * last recorded zoom is below 15. Info-window taps go to onInfoWindowClick.
 */
package com.zoho.chat.appletsnew

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class MarkerClusterRender<T : ClusterItem>(
    var context: Context,
    var googleMap: GoogleMap,
    clusterManager: ClusterManager<T>,
    var onInfoWindowClick: (MapClusterItem) -> Unit,
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {

    private fun changeMarkerColor(
        marker: Marker,
        type: String
    ) {
        try {
            // Exceptions from building or setting the icon are printed and swallowed, so the
            // marker keeps its previous icon.
            marker.setIcon(getIconFromType(context,type))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var mapRotation: Float = 0F

    private var markerAngles: MutableMap<Marker, Float> = mutableMapOf()
    /**
     * Keyed by item title, so items with the same title overwrite each other and the last rendered
     * marker wins.
     */
    private var clusterMap: HashMap<String, Marker> = hashMapOf()
    /**
     * Starts at 15, so nothing renders as a cluster until a lower zoom has been recorded.
     */
    private var currentZoomPosition: Float = 15.0F

    private fun getClusterMarker(itemId: String): Marker? {
        return if (clusterMap.containsKey(itemId)) {
            clusterMap[itemId]
        } else {
            null
        }
    }

    private fun setMarker(
        poi: MapClusterItem, marker: Marker?, rotationAngle: Float
    ) {
        // A null marker skips tagging and angle tracking, but the listener below is still
        // installed.
        marker?.run {
            tag = poi
            rotation = rotationAngle
            changeMarkerColor(marker, poi.type)
            markerAngles[marker] = marker.rotation
        }

        // Runs on every item render; each call replaces the map's single info-window listener with
        // one bound to this renderer.
        googleMap.setOnInfoWindowClickListener { clickedMarker -> handleInfoWindowClick(this, clickedMarker) }
    }

    override fun getBucket(cluster: Cluster<T>): Int {
        // The bucket is the exact size, so every size gets its own text rather than a shared
        // range.
        return cluster.size
    }

    override fun getClusterText(bucket: Int): String {
        val clusterText = super.getClusterText(bucket)
        // Any "+" the base text carries is removed, so "20+" would show as "20".
        return clusterText.replace("+", "")
    }

    override fun getColor(clusterSize: Int): Int {
        // The same dark colour is used for every cluster size.
        return Color.parseColor("#2E3238")
    }


    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        item.position
    }

    override fun onClusterItemRendered(clusterItem: T, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // The cast throws if T is not a MapClusterItem.
        clusterMap[(clusterItem as MapClusterItem).title] = marker
        setMarker(clusterItem, marker, clusterItem.rotationAngle)

    }

    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        val clusterSize = cluster.size


        var uniquePositionCount = 0
        var firstPosition: LatLng? = null

        // Count the leading items that share the first item's position
        for (clusterItem in cluster.items) {
            if (firstPosition == null) {

                firstPosition = clusterItem.position
            } else if (!(firstPosition!!.latitude == clusterItem.position.latitude) || !(firstPosition!!.longitude == clusterItem.position.longitude)) {
                break
            }
            uniquePositionCount++
        }

        // Context must be an Activity or this cast throws. The zoom used below is the new one only
        // if the runnable has already run.
        val runnable = Runnable { setCurrentZoom(this) }
        (context as Activity).runOnUiThread(runnable)


        // Example: three items, two at A and one at B, give a count of 2, so they cluster at zoom
        // 12 but not at 15. Three items all at A give a count of 3, so they never cluster.
        return clusterSize > 1 && uniquePositionCount != clusterSize && currentZoomPosition < 15F
    }



    fun showRouteInfoWindow(key: String) {
        getClusterMarker(key)?.run {
            showInfoWindow()
        }
    }

    fun updateMarkerAngles(rotation: Float) {
        for ((marker, markerAngle) in markerAngles.entries) {
            // Example: a stored angle of 90 with rotation 30 sets 60. Stored angles are never
            // updated here, so each call is relative to the angle set at render time.
            var mapRotationDiff: Float = markerAngle - rotation
            marker.rotation = mapRotationDiff
        }
    }

    companion object {
        /** Info window tap: hands the marker's cluster item to onInfoWindowClick. */
        @JvmStatic
        fun handleInfoWindowClick(render: MarkerClusterRender<*>, clickedMarker: Marker) {
            // Throws if the marker's tag is not a MapClusterItem, for example a marker never
            // passed through setMarker.
            render.onInfoWindowClick(clickedMarker.tag as MapClusterItem)
        }

        /** Records the map's current zoom, read by shouldRenderAsCluster. */
        @JvmStatic
        fun setCurrentZoom(render: MarkerClusterRender<*>) {
            render.currentZoomPosition = render.googleMap.cameraPosition.zoom
        }
    }
}
