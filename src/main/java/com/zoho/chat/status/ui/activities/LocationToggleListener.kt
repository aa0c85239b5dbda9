/*
 * Handles the location-status switch on the status screen. Switching it on either refuses when
 * location is restricted, or starts setting the location and opens a sheet whose choice goes back
 * to the activity. Switching it off clears the stored location flags and removes the location
 * status and geofences. Neither path runs without a network connection.
 */
package com.zoho.chat.status.ui.activities

import android.util.Log
import com.zoho.chat.MyApplication
import com.zoho.chat.status.ui.fragments.LocationStatusFragment
import com.zoho.chat.utils.ClearTempStatusUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.chat.R

class LocationToggleListener(
    private val activity: StatusActivity,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // Preferences are kept per user zuid, so cliqUser must be non-null or this throws even
        // before the network check.
        val prefs = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid)

        // When offline, only a toast is shown and neither the stored status nor the view model
        // changes.
        if (!ChatServiceUtil.isNetworkAvailable()) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_network_nointernet))
            return
        }

        if (checked) {
            if (RestrictionsUtils.isActionRestricted(activity.cliqUser, activity.getString(R.string.restrict_location_key))) {
                ViewUtil.showToastMessage(activity, activity.getString(R.string.restrict_location_toast))
                // When restricted, the location status is also removed so the switch does not stay
                // on.
                activity.statusViewModel.removeLocationStatus()
            } else {
                activity.statusViewModel.startSetLocation()
                // The sheet offers city level or exact location; the level picked starts the lookup.
                LocationStatusFragment.displayQuickDNDSettings(activity.supportFragmentManager)
                // The callback is attached after the sheet is shown, and no callback is set if
                // getSharedInstance returns null.
                LocationStatusFragment.getSharedInstance()?.callback = activity.LocationChoice()
            }
        } else {
            val loc = prefs.getBoolean("isloc", false)
            ActionsUtils.sourceAction(activity.cliqUser, "Status", "Location status", "Off")
            val msg = prefs.getString("statusmsg", "Available")
            // A temporary status is cleared only when location was on and the saved message
            // (default Available) contains @.
            if (loc && msg != null && msg.contains("@")) {
                ClearTempStatusUtil(activity.cliqUser!!, TempStatusResetListener(activity, prefs)).start()
            }
            val edit = prefs.edit()
            edit.remove("isloc")
            edit.remove("curloctype")
            // commit writes synchronously, so both keys are gone before the view model drops the
            // status.
            edit.commit()
            activity.statusViewModel.removeLocationStatus()
            // Any failure to remove geofences is caught, so the switch-off still completes.
            try {
                MyApplication.getAppContext().removeGeofences(activity.cliqUser)
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
    }
}
