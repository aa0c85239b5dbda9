package com.zoho.cliq.chatclient.utils.resolve_notification

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.PowerManager
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings

/**
 * Device and app settings that keep notifications from arriving: Do Not Disturb, battery
 * optimisation, system-level and app-level notification switches.
 */
object ResolveNotificationUtil {

    /** Makers whose builds stop background apps unless the user allows them (troubleshoot page). */
    private val restrictiveManufacturers = listOf("xiaomi", "redmi", "poco", "huawei", "honor", "oppo", "realme", "vivo", "oneplus", "asus", "meizu", "samsung", "letv", "nokia", "tecno", "infinix")

    @JvmStatic
    fun isDNDEnabled(): Boolean {
        return try {
            val manager = CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL &&
                manager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            false
        }
    }

    /** True while the system may stop the app in the background to save battery. */
    @JvmStatic
    fun isBatteryOptimizationEnabled(): Boolean {
        return try {
            val context = CliqSdk.getAppContext()
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(context.packageName).not()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            false
        }
    }

    /** True when the app's notifications are switched off in the system settings. */
    @JvmStatic
    fun isSystemNotificationDisabled(): Boolean = !NotificationSettings.isNotificationEnabled()

    /** True when chat or channel notifications are off in the app or their system channels. */
    @JvmStatic
    fun isAppNotificationDisabled(cliqUser: CliqUser): Boolean = NotificationSettings.isChannelAndChatNotificationDisabled(cliqUser)

    /** The troubleshoot page is offered on devices whose maker restricts background apps. */
    @JvmStatic
    fun isTroubleShootPageAvailable(): Boolean =
        restrictiveManufacturers.contains(Build.MANUFACTURER.lowercase())

    /** True while any of the settings above keeps notifications away. */
    @JvmStatic
    fun showResolveNotification(cliqUser: CliqUser): Boolean =
        isDNDEnabled() || isBatteryOptimizationEnabled() || isSystemNotificationDisabled() || isAppNotificationDisabled(cliqUser)

    /**
     * Stores whether the menu (burger) icon should show its dot for notification issues; an
     * issue also sets the shared "hamburger" dot flag.
     */
    @JvmStatic
    fun checkAndSetBurgerIconIndicator(sp: SharedPreferences, cliqUser: CliqUser) {
        val hasIssue = showResolveNotification(cliqUser)
        val editor = sp.edit()
        editor.putBoolean("shownotificationissue", hasIssue)
        if (hasIssue) editor.putBoolean("hamburger", true)
        editor.apply()
    }
}
