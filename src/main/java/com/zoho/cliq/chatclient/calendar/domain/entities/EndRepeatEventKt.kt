/*
 * Gives each end-repeat choice a fixed English label and sets the display order.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.UiText

fun EndRepeatEvent.getDefaultText(): UiText {
    // Every value other than EndsAfter takes the else branch and is labelled Specific date.
    return if (this == EndRepeatEvent.EndsAfter) {
        UiText.DynamicString(value = "Ends after")
    } else UiText.DynamicString(value = "Specific date")
}

/**
 * A getter, so a new list is made on each read, with SpecificDate first.
 */
val endRepeatEventOptions: List<EndRepeatEvent>
    get() = listOf(EndRepeatEvent.SpecificDate, EndRepeatEvent.EndsAfter)
