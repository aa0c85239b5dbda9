/*
 * Signals either completion or an error for voice feedback.
 */
package com.zoho.cliq.avlibrary.callbacks

interface VoiceFeedbackListener {
    fun onComplete()
    fun onError()
}
