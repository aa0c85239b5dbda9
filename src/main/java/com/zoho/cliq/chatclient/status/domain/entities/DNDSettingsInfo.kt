/*
 * Carries an expiry defaulting to -1 and a scheduled flag defaulting to false.
 */
package com.zoho.cliq.chatclient.status.domain.entities

data class DNDSettingsInfo(val expiry: Long = -1L, val isScheduled: Boolean = false)
