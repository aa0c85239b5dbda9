/*
 * Turns an optional Android Location into GeoLocationData and passes it to the repository's
 * checkIn or checkOut, chosen by the checkIn flag.
 */
package com.zoho.cliq.chatclient.remote_work.domain.usecases

import android.location.Location

import com.zoho.cliq.chatclient.remote_work.domain.entities.GeoLocationData
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository

class RemoteCheckInOutUseCase(private val baseRemoteWorkRepository: BaseRemoteWorkRepository) {

    suspend operator fun invoke(checkIn: Boolean, location: Location? = null): OneShotResult {
        // A null location stays null, so the repository receives no coordinates; the Float
        // accuracy is widened to Double.
        val geoLocationData = location?.let {
            GeoLocationData(it.accuracy.toDouble(), it.latitude, it.longitude)
        }
        return if (checkIn) {
            baseRemoteWorkRepository.checkIn(geoLocationData)
        } else {
            baseRemoteWorkRepository.checkOut(geoLocationData)
        }
    }
}
