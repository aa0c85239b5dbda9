/*
 * Builds local quiet-day and quiet-hour entities from server DndSettings. Each feature counts as
 * enabled only when its value is non-empty, so an empty value is stored as off along with that
 * empty value.
 */
package com.zoho.cliq.chatclient.status.data.mappers

import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietDaysEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietHoursEntity
import com.zoho.cliq.chatclient.utils.DndSettings

fun DndSettings.toDNDDaysPreferenceEntity(): QuietDaysEntity {
    return QuietDaysEntity(
        isEnabled = this.quietDays.isNotEmpty(),
        quietDays = this.quietDays
    )
}

fun DndSettings.toDNDHoursPreferenceEntity(): QuietHoursEntity {
    return QuietHoursEntity(
        isEnabled = this.quietHours.isNotEmpty(),
        hours = this.quietHours
    )
}
