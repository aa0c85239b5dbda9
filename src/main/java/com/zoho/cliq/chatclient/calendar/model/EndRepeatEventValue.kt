/*
 * Models how a repeating event stops: either on a given date or after a count of occurrences, with
 * each subtype fixing its EndRepeatEvent kind.
 */
package com.zoho.cliq.chatclient.calendar.model

import androidx.annotation.IntRange
import com.zoho.cliq.chatclient.calendar.domain.entities.EndRepeatEvent
import java.io.Serializable
import java.util.Date

sealed class EndRepeatEventValue private constructor(val endRepeatType: EndRepeatEvent) :
    Serializable {
    class Until(val date: Date) : EndRepeatEventValue(EndRepeatEvent.SpecificDate)
    class EndsAfter(@IntRange(from = 1L, to = 999L) val count: Int) :
        EndRepeatEventValue(EndRepeatEvent.EndsAfter)
}
