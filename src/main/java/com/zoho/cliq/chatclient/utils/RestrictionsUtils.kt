/*
 * Decides whether a user must be blocked or an action denied. It combines managed app restrictions
 * from Android's RestrictionsManager with the user's synced module configuration.
 * handleRestrictions runs its checks in order and returns true at the first one that applies:
 * mobile access, then enforced passcode, then rooted device, then unmanaged device. Each
 * per-action check goes through isActionRestricted, where a Boolean managed restriction takes
 * precedence over the synced setting.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.content.RestrictionsManager
import android.util.Log

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.getSecureDeviceToken
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isMobileAccessRestricted
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isModuleActionRestricted

import java.io.File

import kotlin.jvm.JvmStatic

object RestrictionsUtils {
    const val TYPE_NO_ACCESS = "mobile"
    const val TYPE_SECURED_ROOTED = "block_users_in_jail_broken_device"
    const val TYPE_SECURED_MDM = "access_unmanaged_device"
    const val TYPE_ENFORCE_PASSCODE = "enforce.passcode"

    /**
     * Returns true when the user must be restricted; a null user is always treated as restricted.
     */
    @JvmStatic
    fun handleRestrictions(cliqUser: CliqUser?): Boolean {
        cliqUser?.let {
            if (!ClientSyncManager.getInstance(it).clientSyncConfiguration.moduleConfig.isMobileAccessRestricted()) {

                val isPasscodeEnabled = CliqSdk.isPasscodeEnabled(it)

                // Enforcement only matters while no passcode is set; once one is enabled, this
                // check is skipped.
                if (!isPasscodeEnabled) {

                    if (isActionRestricted(
                            it, CliqSdk.getAppContext()
                                .getString(R.string.restrict_enforce_password_protection_key)
                        )
                        || UserPermissionUtils.isEnforcePasscode()
                    ) {
                        return true
                    }
                }

                // Root and MDM checks apply only when the matching action is restricted for this
                // user.
                if (isActionRestricted(it, TYPE_SECURED_ROOTED)) {
                    if (isDeviceRooted) {
                        return true
                    }
                }
                if (isActionRestricted(it, TYPE_SECURED_MDM)) {
                    if (isDeviceUnManaged(it)) {
                        return true
                    }
                }
                return false
            } else
                return true
        } ?: kotlin.run {
            return true
        }
    }

    /**
     * Returns true if action_key is restricted, checking the managed configuration first and the
     * synced module config second.
     */
    @JvmStatic
    fun isActionRestricted(cliqUser: CliqUser?, action_key: String): Boolean {
        val appContext = CliqSdk.getAppContext()


        var restrict_key: String? = null
        var second_key: String? = null
        var isEnforceKey: Boolean = false

        val restrictionsManager =
            appContext.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
        if (restrictionsManager != null) {

            val configuration = restrictionsManager.applicationRestrictions

            // A managed entry with this key decides the result only if it is a Boolean. Any other
            // type falls through to false without consulting the synced config.
            if (configuration != null && configuration.containsKey(action_key)) {

                if (configuration[action_key] is Boolean) {
                    return configuration.getBoolean(action_key)
                }

            } else {

                // Maps known action keys to a (section, entry) pair in the module config. For
                // example, the copy key maps to mobile_data_protection/copy_data.
                if (action_key.equals(appContext.getString(R.string.restrict_copy_key), ignoreCase = true)) {
                    restrict_key = "mobile_data_protection"
                    second_key = "copy_data"
                } else if (action_key.equals(appContext.getString(R.string.restrict_external_share_key), ignoreCase = true)) {
                    restrict_key = "mobile_data_protection"
                    second_key = "screen_share"
                } else if (action_key.equals(appContext.getString(R.string.restrict_download_save_key), ignoreCase = true)) {
                    restrict_key = "mobile_data_protection"
                    second_key = "file_download"
                } else if (action_key.equals("voice_message", ignoreCase = true) || action_key.equals("storage_access", ignoreCase = true)) {
                    restrict_key = "mobile_share_restriction"
                    second_key = action_key
                } else if (action_key.equals("access_unmanaged_device", ignoreCase = true) || action_key.equals("block_users_in_jail_broken_device", ignoreCase = true)) {
                    restrict_key = "mobile_device_restriction"
                    second_key = action_key
                } else if (action_key.equals(appContext.getString(R.string.restrict_enforce_password_protection_key), ignoreCase = true)) {
                    restrict_key = "mobile_privacy"
                    second_key = "enforce_passcode"
                    // Marks the passcode entry so that isModuleActionRestricted can treat it
                    // differently, together with the mobile privacy flag.
                    isEnforceKey = true
                }



                // Unmapped keys or a null user end at false.
                if (!restrict_key.isNullOrEmpty() && !second_key.isNullOrEmpty() && cliqUser != null) {
                    val clientSyncConfigurations =
                        ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                    val moduleConfig = clientSyncConfigurations.moduleConfig

                    return moduleConfig.isModuleActionRestricted(
                        restrict_key,
                        second_key,
                        isEnforceKey,
                        clientSyncConfigurations.isMobilePrivacyEnabled()
                    )
                }
            }
        }

        return false
    }


    /**
     * Treats the device as rooted if an "su" file exists in any listed directory, e.g.
     * /system/xbin/su.
     */
    @JvmStatic
    val isDeviceRooted: Boolean
        get() {
            val paths = arrayOf(
                "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
            )
            for (path in paths) {
                if (File(path + "su").exists()) return true
            }
            return false
        }


    /**
     * Returns true when the MDM token from managed restrictions differs from the synced secure
     * device token, compared case-insensitively.
     */
    fun isDeviceUnManaged(cliqUser: CliqUser): Boolean {
        var secureToken:String? = null
        try {
            val appContext = CliqSdk.getAppContext()
            val restrictionsManager = appContext.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
            val configuration = restrictionsManager?.applicationRestrictions
            // A missing MDM entry, or an exception while reading it, leaves secureToken null. That
            // counts as a mismatch whenever a synced token exists.
            secureToken = if(configuration != null && configuration.containsKey(appContext.getString(
                    R.string.restrict_mdm_key))) {
                ZCUtil.getString(configuration[appContext.getString(R.string.restrict_mdm_key)])
            } else null
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        val currentToken = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.getSecureDeviceToken()
        // Without a synced token, the device is never treated as unmanaged.
        return if (!currentToken.isNullOrEmpty()) {
            !currentToken.equals(secureToken, ignoreCase = true)
        } else false
    }
}
