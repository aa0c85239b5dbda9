/*
 * Keeps two process-wide flags, one for internet availability and one for the WMS connection, and
 * reports changes through local broadcasts on the "network_receiver" action. Each broadcast
 * carries a "status" extra of "syncing", "connected" or "lost". isAppConnected is true only when
 * both flags are set. The two setters broadcast only when a value changes and the app is in the
 * foreground. setToDisabledState always broadcasts "lost", while setToPause clears the internet
 * flag without telling anyone.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ConnectionConstants
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Network checker class.
 */
object NetworkStatus {

    /**
     * Changed only by the setters below. isInternetAvailable() also asks ChatServiceUtil, so its
     * result can be true while this flag is false.
     */
    private var isInternetAvailable = false
    /**
     * Read by isAppConnected and isWmsConnected(); written only by setWmsConnected.
     */
    private var isWmsConnected = false

    /**
     * @return - is Chat SDK network connected.
     */
    val isAppConnected: Boolean
        get() {
            return isInternetAvailable && isWmsConnected
        }

    /**
     * @return - is Internet available.
     */
    fun isInternetAvailable(): Boolean {
        // This ORs the cached flag with a live check, so it can still return true after setToPause
        // or setToDisabledState have cleared the flag.
        return isInternetAvailable || ChatServiceUtil.isNetworkAvailable()
    }

    /**
     * @return - is WMS connected.
     */
    fun isWmsConnected(): Boolean {
        return isWmsConnected
    }

    /**
     * Set sync to internet availability
     * @param value availability of internet
     */
    fun setInternetAvailability(cliqUser: CliqUser, value: Boolean) {
        // Only a false-to-true change can broadcast. Setting true when already true, or setting
        // false, just stores the value. The "syncing" broadcast also requires the app to be in the
        // foreground and the user's connection status to be something other than CONNECTED.
        if (value != isInternetAvailable && value) {
            isInternetAvailable = value
            if (CliqSdk.isAppForeGround() && ConnectionConstants.getStatus(cliqUser) != ConnectionConstants.Status.CONNECTED) {
                val intent = Intent("network_receiver")
                val bundle = Bundle()
                bundle.putString("status", "syncing")
                intent.putExtras(bundle)
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
            }
        } else {
            isInternetAvailable = value
        }
    }

    /**
     * Marks the internet as unavailable and broadcasts the 'lost' status
     */
    fun setToDisabledState() {
        // The broadcast is not gated on the previous value or on the foreground state, so repeated
        // calls send repeated "lost" broadcasts.
        isInternetAvailable = false
        val intent = Intent("network_receiver")
        val bundle = Bundle()
        bundle.putString("status", "lost")
        intent.putExtras(bundle)
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
    }

    /**
     * Marks the internet as unavailable without broadcasting
     */
    fun setToPause() {
        isInternetAvailable = false
    }

    /**
     * Set WMS connection status.
     */
    fun setWmsConnected(value: Boolean) {
        // Only a change is broadcast. Becoming true sends "connected", while becoming false sends
        // "syncing" rather than "lost".
        if (value != isWmsConnected) {
            isWmsConnected = value
            if (CliqSdk.isAppForeGround()) {
                val intent = Intent("network_receiver")
                val bundle = Bundle()
                if (value) {
                    bundle.putString("status", "connected")
                } else {
                    bundle.putString("status", "syncing")
                }
                intent.putExtras(bundle)
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
            }
        } else {
            isWmsConnected = value
        }
    }
}
