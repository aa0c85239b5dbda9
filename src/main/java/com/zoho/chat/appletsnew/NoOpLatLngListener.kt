package com.zoho.chat.appletsnew

import com.google.android.gms.maps.model.LatLng

// Listener that ignores the given position.
object NoOpLatLngListener : ((LatLng) -> Unit) {
    /**
     * Changes no state; fits anywhere a (LatLng) -> Unit is expected.
     */
    override fun invoke(position: LatLng) {
    }
}
