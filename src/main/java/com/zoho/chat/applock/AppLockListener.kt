/*
 * Callbacks for app lock events: passcode and fingerprint toggles, forgot PIN, attempt limits,
 * onboarding, successful attempts and lock duration.
 */
package com.zoho.chat.applock

interface AppLockListener {
    fun forgotPin(status: Int)

    fun maxAttemptsReached(status: Int)

    fun passcodeOn()

    fun passcodeOff()

    fun passcodeChange()

    fun successAttempt(attempt: Int)

    fun fingerprintOn()

    fun fingerprintOff()

    fun passcodeOnboardOn()

    fun durationStatus(duration: Int)
}
