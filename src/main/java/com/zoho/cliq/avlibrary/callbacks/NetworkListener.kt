/*
 * Reports a network change as an integer status code.
 */
package com.zoho.cliq.avlibrary.callbacks

interface NetworkListener{
    fun onNetworkChange(status: Int)
}
