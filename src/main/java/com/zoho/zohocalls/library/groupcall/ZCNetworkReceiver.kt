/*
 * Broadcast receiver that turns the device's active network into a connection code and pushes it
 * to one optional observer. On each broadcast it queries ConnectivityManager, stores the result in
 * a shared companion field, then notifies the observer if one is set.
 */
package com.zoho.zohocalls.library.groupcall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ZCNetworkReceiver : BroadcastReceiver() {
    private var observer: Observer? = null

    interface Observer {
        fun onNetworkChange(status: Int)
    }

    companion object {
        const val TYPE_WIFI = 1
        const val TYPE_MOBILE = 2
        const val TYPE_NOT_CONNECTED = 0
        /**
         * Last computed status, shared by all receiver instances, and 0 until the first broadcast
         * arrives.
         */
        var status = 0
    }

    fun getObserver(): Observer? {
        return observer
    }

    fun setObserver(observer: Observer?) {
        this.observer = observer
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        status = getConnectivityStatus(context as Context)
        // Only one observer is held, and setting a new one replaces the old; null stops
        // notifications.
        observer?.onNetworkChange(status)
    }

    /**
     * Maps the active network's type: Wi-Fi gives 1, mobile gives 2, and no active network or any
     * other type gives 0.
     */
    private fun getConnectivityStatus(context: Context): Int {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        activeNetwork?.let {
            if (it.type == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI
            }
            if (it.type == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE
            }
        }
        return TYPE_NOT_CONNECTED
    }
}
