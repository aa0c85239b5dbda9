package com.zoho.sheet.android.base

import android.content.Intent
import android.view.KeyEvent

/**
 * Receives the events an [ActivityEventOwner] forwards. Every method has a default that leaves the
 * event to the activity: key events and back presses are reported as not consumed.
 */
interface ActivityEventObserver {

    fun onBackPress(): Boolean {
        return false
    }

    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    fun onNetworkConnected() {
    }

    fun onNetworkDisconnected() {
    }
}
