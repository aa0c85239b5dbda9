/*
 * Accepts a location settings response and takes no action on it.
 */
package com.zoho.chat.status.ui.activities

import com.google.android.gms.location.LocationSettingsResponse

object LocationSettingsResponseHandler : (LocationSettingsResponse) -> Unit {
    override fun invoke(response: LocationSettingsResponse) {}
}
