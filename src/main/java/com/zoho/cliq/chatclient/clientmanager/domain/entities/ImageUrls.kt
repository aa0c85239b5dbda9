/*
 * Holds four nullable image URL strings, each of which may be absent.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

data class ImageUrls(
    val base: String?,
    val bot: String?,
    val zProjectsBot: String?,
    val taz: String?
)
