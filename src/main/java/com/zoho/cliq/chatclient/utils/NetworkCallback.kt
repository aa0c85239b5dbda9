/*
 * Watches network changes for one user, records internet availability in NetworkStatus, and asks
 * WMSConnectionHandler to connect to PEX while the connection is not up. A reconnect also needs
 * the call service to be running or the app to be in the foreground.
 */
package com.zoho.cliq.chatclient.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ConnectionConstants

class NetworkCallback(val cliqUser: CliqUser) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable( network : Network) {
        super.onAvailable(network)
        NetworkStatus.setInternetAvailability(cliqUser,true)
        // Because of the == true check, a missing AV callback counts as no call running.
        if(ConnectionConstants.getStatus(cliqUser) != ConnectionConstants.Status.CONNECTED && ( CliqSdk.getAVCallBack()?.isCallServiceV2Running() == true || CliqSdk.isAppForeGround())) {
            WMSConnectionHandler.getInstance().connectToPEX(cliqUser)
        }
    }
  //Updates internet availability and reconnects once the network has internet capability
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val active =  networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        NetworkStatus.setInternetAvailability(cliqUser,active)
        if(active && ConnectionConstants.getStatus(cliqUser) != ConnectionConstants.Status.CONNECTED && ( CliqSdk.getAVCallBack()?.isCallServiceV2Running() == true || CliqSdk.isAppForeGround())) {
            WMSConnectionHandler.getInstance().connectToPEX(cliqUser)
        }
    }
    override fun onLost(network: Network) {
        super.onLost(network)
        // This call takes no user, unlike setInternetAvailability in the other callbacks.
        NetworkStatus.setToDisabledState()
    }
}
