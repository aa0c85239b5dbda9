/*
 * Adds a computed property that checks a reminder's type string for exact equality.
 */
@file:JvmName("ReminderKt")

package com.zoho.cliq.chatclient.calendar.domain.entities

val Reminder.isZia get() = type.equals("")
