/*
 * Reads the on/off switch for message threads from the current user's synced module configuration,
 * treating anything missing as on.
 */
package com.zoho.chat

import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil

/** Whether message threads are on for the current user's organisation (module "threads"). */
object ThreadFeatureHelper {

    @JvmStatic
    fun isThreadsFeatureEnabled(): Boolean {
        val user = CommonUtil.getCurrentUser() ?: return false
        val moduleConfig = ClientSyncManager.getInstance(user).clientSyncConfiguration.moduleConfig
        // No signed-in user means off, but a missing or non-table "threads" entry counts as on.
        val threads = moduleConfig["threads"] as? java.util.Hashtable<*, *> ?: return true
        // Only "true" or "1" enable; "0", "false" or any other text disables, and a missing
        // "enabled" key stays on.
        return threads["enabled"]?.toString()?.let { it == "true" || it == "1" } ?: true
    }
}
