/*
 * Pairs a minutes count with a type string for one reminder.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

data class ReminderEntity (
    val minutes:Long,
    val type:String
)
