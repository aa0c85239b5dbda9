/*
 * Turns connectivity broadcasts into one of three integer codes and passes each to the
 * NetworkListener given at construction. The latest code is also kept in a companion field shared
 * by every receiver instance.
 */
package com.zoho.cliq.avlibrary.networkutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zoho.cliq.avlibrary.callbacks.NetworkListener

class NetworkReceiver(private val networkListener: NetworkListener) : BroadcastReceiver() {
    companion object {
        /**
         * Written on every onReceive by any instance, so it holds whichever result was computed
         * last, starting at TYPE_NOT_CONNECTED.
         */
        var status: Int = 0
        const val TYPE_NOT_CONNECTED = 0
        const val TYPE_WIFI = 1
        const val TYPE_MOBILE = 2
    }

    /**
     * Only Wi-Fi and mobile are told apart; no active network, or any other network type, yields
     * TYPE_NOT_CONNECTED.
     */
    private fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (null != activeNetwork) {
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI

            if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE
        }
        return TYPE_NOT_CONNECTED
    }

    private fun getConnectivityStatusString(context: Context): Int {
        val conn = getConnectivityStatus(context)
        return conn
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Casting a null context to the non-null Context type throws before the listener is
        // called.
        status = getConnectivityStatusString(context as Context)
        val status = status
        this.networkListener.onNetworkChange(status)

    }
}
