/*
 * Builds a LatLng from the ticker's "latitude" and "longitude" entries and passes it to the
 * selection callback. A missing or non-Double entry makes the cast throw.
 */
package com.zoho.chat.appletsnew

import com.google.android.gms.maps.model.LatLng
import java.util.Hashtable

class TickerSelectAction(private val onItemSelected: (LatLng) -> Unit,private val value: Hashtable<*, *>) : Function0<Unit> {

    override fun invoke() {
        onItemSelected.invoke(LatLng(value["latitude"] as Double, value["longitude"] as Double))}
}
