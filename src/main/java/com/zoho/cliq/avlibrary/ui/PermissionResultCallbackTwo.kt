/*
 * Implements both permission-alert callbacks as empty bodies, so accepting or denying does
 * nothing.
 */
package com.zoho.cliq.avlibrary.ui

import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks

class PermissionResultCallbackTwo : PermissionAlertCallbacks {
    override fun onAcceptPermission() {}
    override fun onDenyPermission() {}
}
