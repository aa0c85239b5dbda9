/*
 * Broadcast receiver used below API 29 to report connectivity changes to a callback. For every
 * broadcast, onReceive asks ConnectivityManager whether a network is connected and calls
 * onNetworkConnected or onNetworkDisconnected, even when the state has not changed. The helpers
 * read the deprecated NetworkInfo API.
 */
package com.zoho.sheet.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.zoho.sheet.android.utils.ZSLogger

class NetworkStateReceiver(var callback: NetworkStateReceiverCallback) : BroadcastReceiver() {
    interface NetworkStateReceiverCallback {
        fun onNetworkConnected()
        fun onNetworkDisconnected()
    }

    /**
     * Returns the active network's type, where ConnectivityManager uses 0 for mobile and 1 for
     * Wi-Fi. Returns -1 when there is no active network or it is neither connected nor connecting.
     */
    fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo

        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting) {
                return activeNetwork.type
            }
        }
        return -1
    }

    fun getConnectivityStatusString(context: Context): String? {
        var status: String? = null
        val conn = getConnectivityStatus(context)
        status = if (conn == 1) {
            "Wifi enabled"
        } else if (conn == 0) {
            "Mobile data enabled"
        } else if (conn == -1) {
            "Not connected to Internet"
        } else {
            null
        }
        return status
    }

    /**
     * Trusts the active network when one exists. Only when there is none does it fall back to
     * checking type 0 and then type 1.
     */
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null) {
            return activeNetwork.isConnected
        } else {
            activeNetwork = cm.getNetworkInfo(0)
            if (activeNetwork != null && activeNetwork.isConnected) {
                return true
            } else {
                activeNetwork = cm.getNetworkInfo(1)
                if (activeNetwork != null) {
                    return activeNetwork.isConnected
                }
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {
        getConnectivityStatusString(context)
        ZSLogger.LOGD("NetworkStateReceiver", "onReceive ")
        if (isConnected(context)) {
            callback.onNetworkConnected()
        } else {
            callback.onNetworkDisconnected()
        }
    }

    companion object {
        /**
         * LibBaseActivity builds its IntentFilter from the same action string.
         */
        const val ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    }

}
