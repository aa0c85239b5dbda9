/*
 * Asks Play services whether location settings meet a high-accuracy request and, if not and the
 * user can fix it, shows the system dialog to turn location on. The dialog's outcome reaches the
 * activity's onActivityResult with request code 203.
 */
package com.zoho.chat.utils

import android.app.Activity
import android.content.IntentSender
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

@StabilityInferred(parameters = 0)
object LocationUtil {

    fun displayLocationSettingsRequest(activity: Activity) {
        val googleApiClient = GoogleApiClient.Builder(activity)
            .addApi(LocationServices.API).build()
        // The client connects here, and the completion listener disconnects it whatever the
        // check's outcome.
        googleApiClient.connect()

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds. They only shape the settings check, since this method
        // requests no location updates.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(builder.build())
        result.addOnCompleteListener { googleApiClient.disconnect() }
        result.addOnSuccessListener(activity) {
        }
        // Only resolvable failures open a dialog. Any other failure ends without notice.
        result.addOnFailureListener(activity) { e ->
            if (e is ResolvableApiException) {

                // Show the dialog by calling startResolutionForResult().
                try {

                    e.startResolutionForResult(activity, 203)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.toString()
                    // Ignore the error.
                }

            }
        }
    }
}
