/*
 * Lets a caller ask the implementer to request Bluetooth permission.
 */
package com.zoho.cliq.avlibrary.callbacks

interface BluetoothRequestCallBack {
    fun requestBluetoothPermission()
}
