/*
 * Gives coroutine access to a single GPS fix and turns a Location into a readable address.
 * getGPSLocation wraps the callback-based GPSUtil in a suspending call that returns the location,
 * or null on failure. getAddressFromLocation reverse-geocodes one result and either returns its
 * first address line or builds a string from its parts.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object LocationUtil {
    suspend fun getGPSLocation(cliqUser: CliqUser, context: Context): Location? {
        // The coroutine stays suspended until one of the two GPSUtil callbacks resumes it.
        return suspendCancellableCoroutine { continuation ->
            val gpsUtil = GPSUtil()
            gpsUtil.setStatus(cliqUser, context, null, false)
            gpsUtil.setMyLocationCallback(object : GPSUtil.MyLocationCallback {
                override fun onLocation(location: Location) {
                    continuation.resume(location)
                    continuation.cancel()
                }
                override fun onLocationFailed() {
                    // A failure resumes with null instead of throwing, so callers must check for
                    // null.
                    continuation.resume(null)
                }
            })
            // start is called only after the callback has been registered.
            gpsUtil.start()
        }
    }

    /**
     * Returns the first address line when the geocoder has one. Otherwise it builds "area,
     * locality, country", for example "Adyar, Chennai, India". Failure or no address gives an
     * empty builder.
     */
    fun getAddressFromLocation(loc: Location): StringBuilder {
        try {
            // Only one result is asked for. Geocoder errors, such as an IOException, end in the
            // catch below.
            val addresses = Geocoder(CliqSdk.appContext, Locale.getDefault()).getFromLocation(
                loc.latitude,
                loc.longitude, 1
            )
            val addressString = StringBuilder()
            val gpsResult = StringBuilder()
            val address: Address? = addresses?.get(0)
            if (address != null) {
                        // When the first address line exists it is returned whole, and none of the
                        // joining below is done.
                        if (address.getAddressLine(0) != null) {
                            return addressString.append(address.getAddressLine(0))
                        } else {
                            // The sub-locality is preferred, and the sub-admin area is used only
                            // when it is absent.
                            if (address.subLocality != null) {
                                addressString.append(address.subLocality)
                            } else if (address.subAdminArea != null) {
                                addressString.append(address.subAdminArea)
                            }
                            if (address.locality != null && !address.locality.lowercase(Locale.getDefault())
                                    .contains("unnamed")
                            ) {
                                // The locality is appended after a comma separator, unless it
                                // contains "unnamed".
                                if (addressString.isNotEmpty()) addressString.append(", ")
                                addressString.append(addresses[0].locality.trim { it <= ' ' })
                            }
                            val country = address.countryName
                            val postalCode = address.postalCode
                            // Only the first place the postal code appears is cut out. For
                            // example, "Adyar 600020, Chennai" with postal code "600020" becomes
                            // "Adyar , Chennai".
                            if (postalCode != null
                                && addressString.toString().contains(postalCode)
                            ) addressString.replace(
                                addressString.toString().indexOf(postalCode),
                                addressString.toString().indexOf(postalCode) +
                                        postalCode.length,
                                ""
                            )
                            // The built part is trimmed and followed by ", " before the country
                            // name, and it is skipped when empty, which leaves only the country.
                            if (country != null) {
                                if (addressString.toString().isNotEmpty()) {
                                    gpsResult.append(addressString.toString().trim { it <= ' ' })
                                    gpsResult.append(", ")
                                }
                                gpsResult.append(country)
                            }
                        }
                    }
            return gpsResult
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // When an exception is caught, a new empty builder is returned.
        return java.lang.StringBuilder()
    }
}
