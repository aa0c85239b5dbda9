/*
 * Callback that AppticsClient.obtainCurrentUser calls on the main thread with a user id that may
 * be null.
 */
package com.zoho.chat.apptics

interface AppticsUserDelegate {
    fun onUserObtained(userId: String?)
}
