/*
 * Groups the status, menu and sign-out entries with a mutable status message and notification
 * flag.
 */
package com.zoho.chat.settings.domain.entities

data class BaseSettings(
    val status: AppSettings,
    val primaryMenu: List<AppSettings>,
    val secondaryMenu: List<AppSettings>,
    val signOut: AppSettings,
    var statusMessage: String = "Available",
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isNotificationsEnabled: Boolean = true
}
