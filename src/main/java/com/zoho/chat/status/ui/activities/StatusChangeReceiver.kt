/*
 * Handles broadcasts whose extras carry a "message" key and routes each one back into the owning
 * StatusActivity. Status change and refresh messages reload and fetch status. gpson restarts
 * location-based status when the user's "isloc" preference is set, first asking for location
 * permission if neither fine nor coarse is granted. gpsoff reloads status with the default
 * argument. Request code 200 links the permission request, the blocked-permission dialog and its
 * dismissal callback to the same onActivityResult handling.
 */
package com.zoho.chat.status.ui.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zoho.chat.R
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.GPSUtil

internal class StatusChangeReceiver(private val activity: StatusActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Intents without extras or without a "message" key are ignored. Matching ignores case,
        // and a null message matches nothing.
        if (bundle != null && bundle.containsKey("message")) {
            val message: String? = bundle.getString("message")
            if (message.equals("statuschange", ignoreCase = true)) {
                activity.loadStatus(false)
                activity.fetchStatus()
            } else if (message.equals("statusrefresh", ignoreCase = true)) {
                activity.loadStatus(false)
                activity.fetchStatus()
            } else if (message.equals("gpson", ignoreCase = true)) {
                try {
                    val cliqUser = activity.cliqUser!!
                    val pref = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val isloc = pref.getBoolean("isloc", false)
                    // gpson does nothing unless location sharing is switched on in preferences;
                    // the preference defaults to false when it is missing.
                    if (isloc) {
                        // The permission check runs only above API 22; on older versions the GPS
                        // path runs directly.
                        if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            // For a blocked coarse permission, a dialog is shown instead of the
                            // system request, and dismissing it reports request 200 to the
                            // activity.
                            if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                val alertDialog = ManifestPermissionUtil.getAlertDialog(activity.cliqUser, activity, 200, activity.resources.getString(R.string.chat_dialog_location_setstatus))
                                alertDialog.setOnDismissListener { onLocationDialogDismissed(activity, it) }
                            } else {
                                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 200)
                            }
                        } else {
                            val sharLocutil: GPSUtil = GPSUtil()
                            sharLocutil.setStatus(cliqUser,activity,activity.MyCallback(),false)
                            sharLocutil.start()
                        }
                    }
                } catch (ex: Exception) {
                    Log.e("StatusChangeReceiver", Log.getStackTraceString(ex))
                }
            } else if (message.equals("gpsoff", ignoreCase = true)) {
                activity.loadStatus()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onLocationDialogDismissed(activity: StatusActivity, dialog: DialogInterface?){
            // Reports request code 200 with result code 0 and no data, so the activity handles the
            // dismissal through its usual result path.
            activity.onActivityResult(200,0,null)
        }
    }

}
