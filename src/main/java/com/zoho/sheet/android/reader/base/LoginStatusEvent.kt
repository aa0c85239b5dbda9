package com.zoho.sheet.android.reader.base

/**
 * Can be used for broadcasting the login events across the reader sdk .
 */
class LoginStatusEvent : BroadCastEvents() {
    /**
     * Carries no payload, so receivers learn only that the login status changed.
     */
    override var action = LOGIN_STATUS_CHANGED
}
