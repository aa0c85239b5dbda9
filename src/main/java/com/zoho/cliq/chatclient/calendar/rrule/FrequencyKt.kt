/*
 * Display helpers for recurrence frequencies: a long "every" title, a short option label, and the
 * ordered list of choices.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText

val Frequency.defaultTitle : UiText
    get() = when(this){
        Frequency.Daily -> UiText.StringResource(R.string.every_day)
        // Weekly, Monthly and Yearly return fixed English text, while Daily uses a string
        // resource.
        Frequency.Weekly -> UiText.DynamicString("Every week")
        Frequency.Monthly -> UiText.DynamicString("Every month")
        Frequency.Yearly -> UiText.DynamicString("Every year")
    }

/**
 * A new list is built on each read, ordered from most to least frequent.
 */
val rRuleFrequencyOptions : List<Frequency>
 get() = listOf(
     Frequency.Daily,
     Frequency.Weekly,
     Frequency.Monthly,
     Frequency.Yearly
 )

val Frequency.shortOptionTitle : UiText
    get() = when(this){
        Frequency.Daily -> UiText.StringResource(R.string.daily)
        Frequency.Weekly -> UiText.StringResource(R.string.weekly)
        Frequency.Monthly -> UiText.StringResource(R.string.monthly)
        Frequency.Yearly -> UiText.StringResource(R.string.yearly)
    }
