package com.zoho.chat.utils

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil

/**
 * Utility class for configuration-related operations.
 */
object ConfigUtil {

    /**
     * Checks if the navigation tabs configuration has changed since the last sync.
     * 
     * This method compares the current LHS last modified times from the client sync configuration
     * with the stored values in shared preferences. If no previous value exists (first time),
     * it considers the configuration as changed.
     * 
     * @param cliqUser The CliqUser instance
     * @return true if the navigation tabs configuration has changed, false otherwise
     */
    @JvmStatic
    fun isNavigationTabsChanged(cliqUser: CliqUser): Boolean {
        val clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser)
            .clientSyncConfiguration
        
        // Check lhs_lmtime
        val lhsLmTimeMobile = clientSyncConfigurations.getLhsLmTimeMobile()
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        // These keys must match the ones written in updateLHSSyncTime, or every check reports a
        // change.
        val currentLhsLmTime = prefs.getString("lhs_lmtime_mobile", null)
        
        // A missing stored value counts as a change, so the first check after install returns
        // true.
        val lhsLmTimeChanged = if (currentLhsLmTime == null) {
            // First time, no previous value stored - consider as changed
            true
        } else {
            // Compare with current value
            currentLhsLmTime != lhsLmTimeMobile
        }

        // Check lhs_org_lmtime
        val lhsOrgLmTimeMobile = clientSyncConfigurations.getLhsOrgLmTimeMobile()
        val currentLhsOrgLmTime = prefs.getString("lhs_org_lmtime_mobile", null)

        // If lhs_lmtime has changed, return true (config changed)
        return if (!lhsLmTimeChanged) {
            //return false only when both lhstime and lhsorgtime hasnt changed
            currentLhsOrgLmTime == null || currentLhsOrgLmTime != lhsOrgLmTimeMobile
        } else {
           true
        }
    }

    /**
     * Updates the stored LHS last modified times to the current values.
     * 
     * @param cliqUser The CliqUser instance
     */
    @JvmStatic
    fun updateLHSSyncTime(cliqUser: CliqUser) {
        val clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser)
            .clientSyncConfiguration
        val lhsLmTimeMobile = clientSyncConfigurations.getLhsLmTimeMobile()
        val lhsOrgLmTimeMobile = clientSyncConfigurations.getLhsOrgLmTimeMobile()

        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        prefs.edit().apply {
            // A null or empty current value is never stored, so the earlier stored value stays and
            // keeps differing from it.
            if (!lhsLmTimeMobile.isNullOrEmpty()) {
                putString("lhs_lmtime_mobile", lhsLmTimeMobile)
            }
            if (!lhsOrgLmTimeMobile.isNullOrEmpty()) {
                putString("lhs_org_lmtime_mobile", lhsOrgLmTimeMobile)
            }
            // apply() writes asynchronously, so a check made right afterwards reads the in-memory
            // values.
            apply()
        }
    }

}
