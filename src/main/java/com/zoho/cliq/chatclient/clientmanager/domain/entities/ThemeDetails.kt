/*
 * Immutable, content-compared pair of nullable theme name and color strings.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

data class ThemeDetails(
    val themeName: String?,
    val color: String?
)
