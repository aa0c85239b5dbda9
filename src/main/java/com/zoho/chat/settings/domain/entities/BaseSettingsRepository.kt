/*
 * Declares a single suspending call that syncs DND settings, so callers need a coroutine.
 */
package com.zoho.chat.settings.domain.entities

interface BaseSettingsRepository{
    suspend fun syncDNDSettings()
}
