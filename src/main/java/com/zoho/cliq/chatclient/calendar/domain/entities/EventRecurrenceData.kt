/*
 * Parcelable record of one occurrence of a repeating event, holding its recurrence id and its
 * start and end times.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EventRecurrenceData(
    val recurrenceId: String,
    val startTime: Long,
    val endTime: Long
): Parcelable
