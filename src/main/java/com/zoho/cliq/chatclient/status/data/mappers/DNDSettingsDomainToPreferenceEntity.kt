/*
 * Maps domain quiet-day and quiet-hour details into local entities by copying the enabled flag and
 * the value as they are. The hours text is stored as given, and the entity-to-domain mapper later
 * splits it on a hyphen.
 */
package com.zoho.cliq.chatclient.status.data.mappers

import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietDaysEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietHoursEntity
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails

fun DNDQuietDayDetails.toPreferenceEntity(): QuietDaysEntity {
    return QuietDaysEntity(
        isEnabled = this.isEnabled,
        quietDays = this.quietDays
    )
}

fun DNDQuietHoursDetails.toPreferenceEntity(): QuietHoursEntity {
    return QuietHoursEntity(
        isEnabled = this.isQuietHoursEnabled,
        hours = this.quietHours
    )
}
