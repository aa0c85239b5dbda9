/*
 * Outcome of a permission alert, either accepted or denied.
 */
package com.zoho.cliq.avlibrary.callbacks

interface PermissionAlertCallbacks {
    fun onAcceptPermission()
    fun onDenyPermission()
}
