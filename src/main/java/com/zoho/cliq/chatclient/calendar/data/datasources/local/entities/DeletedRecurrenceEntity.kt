/*
 * Wraps one optional mutable string list, which defaults to null when omitted.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

data class DeletedRecurrenceEntity(
    val deletedRecurrencesList: MutableList<String>? = null,
)
