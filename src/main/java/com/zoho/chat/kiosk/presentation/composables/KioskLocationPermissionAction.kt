/*
 * Handles a tap on the kiosk location card in stages. First it requires GPS to be enabled. Then,
 * on API 23 and later, it makes sure fine or coarse location access is held, and only after that
 * does it ask KioskViewModel for the current location. Any stage that fails ends the call without
 * fetching a location.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.utils.LocationUtil
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.cliq.chatclient.CliqUser

class KioskLocationPermissionAction(private val context: Context, private val cliqUser: CliqUser, private val kioskViewModel: KioskViewModel):()->Unit {
    override fun invoke() {
        val manager =
            MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The provider check uses the application context. When GPS is off, only the settings
        // request is shown and no permission check happens.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationUtil.displayLocationSettingsRequest(context as Activity)
        } else {
            // At API 22 and below this block is skipped and the location is fetched directly.
            if (Build.VERSION.SDK_INT > 22) {
                // The request runs only when both permissions are denied: with fine denied but
                // coarse granted the condition is false and the location is fetched.
                if ((ContextCompat.checkSelfPermission(
                        context as Activity,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                        MyApplication.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION"
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    // 203 is the location permission request code
                    if (ManifestPermissionUtil.containsBlockPermission("android.permission.ACCESS_FINE_LOCATION")) {
                        ManifestPermissionUtil.getAlertDialog(
                            cliqUser,
                            context,
                            203,
                            context.resources.getString(R.string.chat_dialog_send_location)
                        )
                        return
                    }
                    ActivityCompat.requestPermissions(
                        context, arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ), 203
                    )
                    return
                }
            }
            kioskViewModel.getCurrentLocation(context)
        }
    }
}
