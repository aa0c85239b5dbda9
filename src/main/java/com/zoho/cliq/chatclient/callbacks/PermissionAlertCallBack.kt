/*
 * Shows an alert on an activity for a user, with a message and request code.
 */
package com.zoho.cliq.chatclient.callbacks

import android.app.Activity
import com.zoho.cliq.chatclient.CliqUser

interface PermissionAlertCallBack {
    fun showAlert(
        context: Activity,
        cliqUser: CliqUser,
        requestCode: Int,
        message: String
    )
}
