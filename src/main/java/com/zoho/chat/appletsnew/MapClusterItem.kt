/*
 * Wraps one map point's position, title, snippet, type and rotation as a clustering item; the
 * integer zIndex is exposed as a float so that it can carry a list index.
 */
package com.zoho.chat.appletsnew

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapClusterItem (
    private val position: LatLng,
    private val snippet: String?,
    private val title: String,
    private val zIndex: Int,
    var type : String,
    var rotationAngle : Float) : ClusterItem {
    override fun getPosition(): LatLng = position

    override fun getTitle(): String = title

    override fun getSnippet(): String? {
        return snippet
    }

    override fun getZIndex(): Float {
        return zIndex.toFloat()
    }
}
