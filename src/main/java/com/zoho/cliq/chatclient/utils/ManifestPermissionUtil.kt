/*
 * Reports whether a permission key is present in a private preferences file, which is opened once
 * when the object is first used.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk

object ManifestPermissionUtil {
   private val prefs : SharedPreferences = CliqSdk.getAppContext()
        .getSharedPreferences(CommonUtil.getNameWithPrefix("ZCPerm"), Context.MODE_PRIVATE)

    @JvmStatic
    fun containsBlockPermission (permission: String?): Boolean {
        return try {
            // Only the key's presence counts, not its value; any exception gives false.
            prefs.contains(permission)
        }catch (e:Exception){
            Log.getStackTraceString(e)
            false
        }
    }
}
