/*
 * Returns the app's own version code from the package manager, or -1 if the lookup throws; Android
 * P and later read longVersionCode, older releases the int versionCode.
 */
package com.zoho.sheet.android.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

class ClientUtilR {
    companion object{
        @JvmStatic
        fun getVersionCode(context: Context) : Int {
            try {
                val pInfo: PackageInfo = context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // toInt keeps only the low 32 bits of the long version code.
                    return pInfo.longVersionCode.toInt()
                } else {
                    return pInfo.versionCode
                }
            }
            catch (e: Exception){
                ZSLogger.LOGD("ClientUtilR", "Error while getting version")
            }
            return -1
        }
    }
}
