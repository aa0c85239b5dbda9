/*
 * Converts a BySetPosition to its display text and an integer back to its BySetPosition. The
 * integer lookup inverts each constant's value, and Java callers reach these functions through the
 * BySetPositionKt class.
 */
@file:JvmName("BySetPositionKt")

package com.zoho.chat.calendar.domain.entities

import com.zoho.chat.R
import com.zoho.cliq.chatclient.UiText

fun BySetPosition.stringValue(): UiText {
    return when (this) {
        BySetPosition.FIRST -> {
            UiText.StringResource(R.string.first)
        }

        BySetPosition.SECOND -> {
            UiText.StringResource(R.string.second)
        }

        BySetPosition.THIRD -> {
            UiText.StringResource(R.string.third)
        }

        BySetPosition.FOURTH -> {
            UiText.StringResource(R.string.fourth)
        }

        BySetPosition.LAST -> {
            UiText.StringResource(R.string.last)
        }
    }
}

/**
 * Accepts only 1 to 4 and -1. Any other value, such as 0 or 5, throws IllegalArgumentException.
 */
fun getBySetPositionFromIntValue(value: Int): BySetPosition {
    return when (value) {
        1 -> {
            BySetPosition.FIRST
        }
        2 -> {
            BySetPosition.SECOND
        }
        3 -> {
            BySetPosition.THIRD
        }
        4 -> {
            BySetPosition.FOURTH
        }
        -1 -> {
            BySetPosition.LAST
        }
        else -> {
            throw IllegalArgumentException("By set position should be in the range of 1,2,3,4,-1, but the value is $value")
        }
    }
}

/** The position for a BYSETPOS value of a recurrence rule (see getBySetPositionFromIntValue). */
val Int.bySetPositionFromIntValue: BySetPosition
    /**
     * Java sees this getter as bySetPositionOf, and it throws the same exception for values
     * outside that set.
     */
    @JvmName("bySetPositionOf") get() = getBySetPositionFromIntValue(this)
