/*
 * Fetches the user's mobile preferences with GetMobilePreferenceTask and applies them on the
 * device. When the task completes, the response string is parsed into a list, and the objString
 * table of its first entry becomes the settings. That table goes first to the network profile
 * check, then to updateNotificationSettings, then to updateThreadListingType. The notification
 * step turns string values into three on/off flags, and the thread step stores an int preference
 * and sends a local broadcast. Both update methods can also be called directly with a settings
 * table that is already parsed.
 */
package com.zoho.chat.mobilesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.MyApplication
import com.zoho.chat.networkonboarding.NetworkProfileUtil
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetMobilePreferenceTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings
import com.zoho.cliq.chatclient.utils.resolve_notification.ResolveNotificationUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

object MobileSettingsUtil {
    @JvmStatic
    fun syncMobileSettings(activity: Activity, cliqUser: CliqUser) {
        // All the work happens in the listener's completed callback. The response data must be a
        // string that parses to a list with at least one entry, because the cast is unchecked and
        // iterator().next() is called on it.
        CliqExecutor.execute(GetMobilePreferenceTask(cliqUser), object : CliqTask.Listener() {
            override fun completed(user: CliqUser?, response: CliqResponse?) {
                super.completed(user, response)
                val obj = HttpDataWraper.getObject(response!!.data as String) as ArrayList<*>
                // Only the first entry of the response is applied
                val `object` = obj.iterator().next() as Hashtable<*, *>
                // The objString table is what every later step reads. The profile page check runs
                // before any setting is written.
                val mobileSettingsData = `object`["objString"] as Hashtable<*, *>
                NetworkProfileUtil.checkAndOpenProfilePage(activity, user!!, mobileSettingsData)

                updateNotificationSettings(user, mobileSettingsData, activity)
                updateThreadListingType(user, mobileSettingsData)
            }
        })
    }

    @JvmStatic
    fun updateNotificationSettings(cliqUser: CliqUser, mobileSettingsData: Hashtable<*, *>, activity: Activity) {
        // Nothing changes when the notification key is absent. When it is present, all five keys
        // must hold strings, since each cast is unchecked.
        if (mobileSettingsData.containsKey("notification")) {
            val notSettData = mobileSettingsData["notification"] as Hashtable<*, *>?
            val directMessage = notSettData!!["direct_message"] as String
            val channel = notSettData["channel"] as String
            val bot = notSettData["bot"] as String
            val atmentions = notSettData["atmentions"] as String
            val group = notSettData["group"] as String
            // Channel notifications are turned off only when both channel and group are exactly
            // "false". For example, channel "false" with group "true" leaves them on.
            var channelMessageNotification = true
            if (channel.isNotEmpty() && channel == "false") {
                if (group.isNotEmpty() && group == "false") {
                    channelMessageNotification = false
                }
            }
            // Direct messages stay on unless both direct_message and atmentions are "false".
            var directMessageNotification = true
            if (directMessage.isNotEmpty() && directMessage == "false") {
                if (atmentions.isNotEmpty() && atmentions == "false") {
                    directMessageNotification = false
                }
            }
            var botMessageNotification = true
            // Bot notifications depend on the bot value alone.
            if (bot.isNotEmpty() && bot == "false") {
                botMessageNotification = false
            }

            // All three flags are written on every call: cliq_not_channel2 for direct,
            // cliq_not_channel3 for channel and cliq_not_channel4 for bot. A value other than
            // "false" therefore writes true.
            NotificationSettings.enableOrDisableNotificationSettings(
                cliqUser,
                "cliq_not_channel2",
                directMessageNotification
            )
            NotificationSettings.enableOrDisableNotificationSettings(
                cliqUser,
                "cliq_not_channel3",
                channelMessageNotification
            )
            NotificationSettings.enableOrDisableNotificationSettings(
                cliqUser,
                "cliq_not_channel4",
                botMessageNotification
            )

            // The burger indicator and the drawer's notification-problems row are recomputed and
            // redrawn (on the main thread) only when the caller is a MyBaseActivity.
            if (activity is MyBaseActivity) {
                val sp = CommonUtil.getMySharedPreference(cliqUser.zuid)
                // The indicator check runs on the calling thread. Only the view refresh is posted
                // to the UI thread.
                ResolveNotificationUtil.checkAndSetBurgerIconIndicator(sp, cliqUser)
                activity.runOnUiThread {
                    activity.refreshSliderList()
                    activity.setBurgerIcon()
                }
            }
        }
    }

    @JvmStatic
    fun updateThreadListingType(cliqUser: CliqUser, mobileSettingsData: Hashtable<*, *>) {
        // The preference file is fetched before the key check, though it is only used when
        // threads_listing_type is present.
        val sp = CommonUtil.getMySharedPreference(cliqUser.zuid)
        if (mobileSettingsData.containsKey("threads_listing_type")) {
            val listingType = ZCUtil.getInteger(mobileSettingsData["threads_listing_type"])
            val editor = sp.edit()
            // A listing type of 2 stores listthreads as 1. Any other value, such as 1 or 3, stores
            // 0.
            editor.putInt("listthreads", if (listingType == 2) 1 else 0)
            editor.apply()
            // After the preference is saved, a local broadcast with action "popup" and extras
            // message "popup" and index "0" goes to receivers in this process registered for that
            // action.
            val threadIntent = Intent("popup")
            val bundl = Bundle()
            bundl.putString("message", "popup")
            bundl.putString("index", "0")
            threadIntent.putExtras(bundl)
            LocalBroadcastManager
                .getInstance(MyApplication.getAppContext())
                .sendBroadcast(threadIntent)
        }
    }
}
