/*
 * Integer codes telling the two QR scan modes apart: adding a TOTP or importing.
 */
package com.zoho.accounts.oneauth.v2.utils

object QrScanType {
    const val ADD_TOTP = 0
    const val IMPORT =1
}
