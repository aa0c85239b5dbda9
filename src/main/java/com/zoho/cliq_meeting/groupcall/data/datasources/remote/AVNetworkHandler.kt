/*
 * Turns Android connectivity callbacks into a Flow of connected or disconnected states, each
 * wrapped as a successful AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches the device's default network for the meeting. The flow first reports the current
 * state, then every change between connected and disconnected, until its collector stops.
 */
internal object AVNetworkHandler {

    fun initialize(context: Context): Flow<AVResult<NetworkCallBack>> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // trySend never suspends, so it can be called from system callbacks; a value the channel
        // cannot accept is dropped.
        fun report(connected: Boolean) {
            trySend(
                AVResult.success(
                    NetworkCallBack(if (connected) ConnectivityState.CONNECTED else ConnectivityState.DISCONNECTED)
                )
            )
        }
        // With no active network, activeNetwork is null, no capabilities come back, and the first
        // report is disconnected.
        val current = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        report(current?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                report(true)
            }

            override fun onLost(network: Network) {
                report(false)
            }

            override fun onUnavailable() {
                report(false)
            }
        }
        // The system calls onAvailable right away when a default network exists, so a connected
        // start is usually reported twice; distinctUntilChanged drops consecutive results that
        // compare equal.
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Unregistering when collection stops keeps the callback from outliving the flow.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
