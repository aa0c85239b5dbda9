/*
 * Notifications for Bluetooth connection changes, named events, and headset connect and
 * disconnect.
 */
package com.zoho.cliq.avlibrary.callbacks

interface BluetoothCallbacks {
    fun onBluetoothChanged(isconnected: Boolean)
    fun onBluetoothEvent(event: String)
    fun onHeadsetDisconnected()
    fun onHeadsetConnected()
}
