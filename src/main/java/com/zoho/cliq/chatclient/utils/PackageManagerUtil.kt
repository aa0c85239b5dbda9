/*
 * Reads the host app's version name, falling back to "1.0" when the package lookup fails, and
 * reports whether its debuggable flag is set.
 */
package com.zoho.cliq.chatclient.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.zoho.cliq.chatclient.CliqSdk

object PackageManagerUtil {
    fun getVersionName(): String {
        var versionName = "1.0"
        try {
            val pInfo = CliqSdk.getAppContext().packageManager
                .getPackageInfo(CliqSdk.getAppContext().packageName, 0)
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * Infix and binds tighter than !=, so only the debuggable bit is tested.
     */
    val isDebuggable: Boolean
        get() = 0 != CliqSdk.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
}
