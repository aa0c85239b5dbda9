/*
 * Integer policy codes; OTP and DISABLED share the value zero.
 */
package com.zoho.accounts.oneauth.v2.utils

object MfaPolicyValues {
    const val OTP = 0
    const val ENABLED = 1
    const val DISABLED = 0
    const val BIOMETRIC_ENABLED = 11
    const val DEVICE_ENABLED = 12
}
