/*
 * Classifies a day relative to today.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

enum class CalDayOccurrence {YESTERDAY, TODAY, TOMORROW, OTHER_DAY}
