/*
 * Pairs a status with its message text; sType defaults to 1.
 */
package com.zoho.cliq.chatclient.status.domain.entities

data class CurrentStatus(
    val status: Status,
    val statusMessage: String,
    val sType: Int = 1
)
