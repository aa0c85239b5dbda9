/*
 * Tells apart an event that happens once from one that repeats.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

enum class EventMode {
    OneTime, Recurring
}
