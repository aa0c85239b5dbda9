/*
 * Pairs a required id with a recurrenceId that may be null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

data class EventDeleteEntity(
    val id: String,
    val recurrenceId: String?,
)
