/*
 * The two ways the end of a repeating event can be chosen.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

enum class EndRepeatEvent {
    EndsAfter,
    SpecificDate;
}
