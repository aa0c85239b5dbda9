/*
 * Pairs a status code with its message, defaulting to the AVAILABLE status code and the text
 * "Available".
 */
package com.zoho.cliq.chatclient.status.data.datasources.local.entities

import com.zoho.cliq.chatclient.status.domain.entities.Status

data class StatusCodeAndMessageEntity(
    val statusCode: Int = Status.AVAILABLE.statusCode,
    val statusMessage: String = "Available"
)
