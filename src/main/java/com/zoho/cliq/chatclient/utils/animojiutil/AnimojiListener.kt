/*
 * Declares a single callback reporting that an animoji has loaded, passing its id, which may be
 * null.
 */
package com.zoho.cliq.chatclient.utils.animojiutil

interface AnimojiListener {
    fun onAnimojiLoaded(id: String?)
}
