/*
 * Build-time constants for this variant: service host names without a scheme, two setup flags both
 * false, and a notification setup label; const values are inlined into callers when compiled.
 */
package com.zoho.sheet.android.utils

object VariantConfig {
    const val CONTACTS_URL = "contacts.vendor.example"
    const val DOCS_URL = "docs.vendor.example"
    const val DESK_URL = "desk.vendor.example"
    const val SHEET_URL = "sheet.vendor.example"
    const val IS_LOCAL_ZOHO = false
    const val IS_CSEZ_SETUP = false

    const val WORKDRIVE_URL = "drive.vendor.example"
    const val DOCS_API_URL = "apidocs.vendor.example"

    const val NOTIFICATION_SETUP = "PRD"

    const val EXTERNAL_SHARE_URL = "drive.vendorexternal.example"
    const val PREVIEW_ENGINGE_URL = "previewengine.vendor.example"
}
