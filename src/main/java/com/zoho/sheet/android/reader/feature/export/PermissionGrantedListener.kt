package com.zoho.sheet.android.reader.feature.export

/**
 * Told the outcome of a runtime permission request; permissionType tells which feature asked
 * (2 is storage, for export and share).
 */
interface PermissionGrantedListener {
    fun onPermissionResult(permissionType: Int, granted: Boolean)
}
