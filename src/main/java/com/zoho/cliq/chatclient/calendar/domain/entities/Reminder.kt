/*
 * Pairs a reminder's duration number with a type label string.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

data class Reminder(
    val duration: Long,
    val type: String,
)
