/*
 * Biometric type codes: zero for none, one for touch, two for face.
 */
package com.zoho.accounts.oneauth.v2.utils

object OneAuthBioType {
    const val NOBIO = 0
    const val TOUCH = 1
    const val FACE = 2
}
