/*
 * Contract for showing and dismissing a progress indicator.
 */
package com.zoho.cliq.chatclient.utils

interface ProgressDialogVisibilityInterface {
    fun show()
    fun dismiss()
}
