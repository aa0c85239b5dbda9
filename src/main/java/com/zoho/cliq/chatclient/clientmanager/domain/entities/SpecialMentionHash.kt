/*
 * Immutable value of four nullable special-mention text fields, compared by content.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

data class SpecialMentionHash(
    val displayName: String?,
    val uniqueKey: String?,
    val description: String?,
    val threadDescription: String?
)
