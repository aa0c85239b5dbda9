/*
 * Pairs a numeric status code with its message text.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

data class StatusCodeAndMessage(
    val statusCode : Int,
    val statusMessage : String
)
