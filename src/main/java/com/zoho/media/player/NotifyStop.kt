/*
 * Sends onStop to the controller's listener synchronously on the caller's thread, and does nothing
 * without a listener.
 */
package com.zoho.media.player

fun notifyStop(it: MediaPlayerController) {
    it.listener?.onStop()
}
