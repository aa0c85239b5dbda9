/*
 * Collects device facts into a JSONObject and forwards it, together with a caught Throwable, to
 * the SDK's registered log callback as an IAMLog. Both sendLogs overloads build on the same
 * device-only getLogs(); the Context overload adds package and storage keys on top of it.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.os.Build
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

internal object LogUtil {

    private fun getLogs(context: Context?) : JSONObject {
        // With a null context only the device keys from getLogs() are present; a JSONException
        // keeps whatever keys were already put.
        return getLogs().apply {
            try {
                if (context != null) {
                    put("packageName", context.packageName)
                    put("storageInfo", Util.getStorageDetails(context))
                    put("availableStorage", Util.availableMemory(context))
                }
            } catch (ex: JSONException) {

            }
        }
    }

    @JvmStatic
    fun sendLogs(ex: Throwable, context: Context?) {
        // When no iamLogCallback is registered, the safe call skips everything, including building
        // the JSON.
        IAMOAuth2SDKImpl.iamLogCallback?.onLogFetched(IAMLog(getLogs(context), ex))
    }

    @JvmStatic
    fun sendLogs(ex: Throwable) {
        IAMOAuth2SDKImpl.iamLogCallback?.onLogFetched(IAMLog(getLogs(), ex))
    }

    private fun getLogs() : JSONObject {
        return JSONObject().apply {
            try {
                put("deviceModel", Build.MODEL + Build.BRAND)
                put("timestamp", System.currentTimeMillis())
                put("cpuArch", System.getProperty("os.arch"))
                put("supportedCpu", Arrays.toString(Build.SUPPORTED_ABIS))
            } catch (ex: JSONException) {
            }
        }
    }
}
