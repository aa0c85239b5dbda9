/*
 * Holds a place's name, optional vicinity, coordinates and float-precision distance.
 */
package com.zoho.chat.ui

class Places(val name: String, val vicinity: String?, val lat: Double, val lng: Double, private val rawDistance:Double) {
    val distance: Double
        get() = rawDistance.toFloat().toDouble()
}
