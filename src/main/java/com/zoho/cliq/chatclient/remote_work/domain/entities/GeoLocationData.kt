/*
 * Carries a location fix with accuracy, coordinates and a status that defaults to granted.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

data class GeoLocationData(
    val accuracy: Double,
    val latitude : Double,
    val longitude: Double,
    val status: String = "granted"
)
