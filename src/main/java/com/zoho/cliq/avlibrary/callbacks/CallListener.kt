/*
 * Three notifications for the network call's idle, ring and alive states.
 */
package com.zoho.cliq.avlibrary.callbacks

interface CallListener {
    fun onNetworkCallIdle()
    fun onNetworkCallRing()
    fun onNetworkCallAlive()
}
