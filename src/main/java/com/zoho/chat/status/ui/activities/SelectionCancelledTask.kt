/*
 * Handles a cancelled location choice by removing the location only when no status was selected.
 * The cast throws if the value is not a LocationStatus.
 */
package com.zoho.chat.status.ui.activities

import com.zoho.cliq.chatclient.status.domain.entities.LocationStatus

class SelectionCancelledTask(
    private val activity: StatusActivity,
) {
    suspend fun run() {
        val currentLocStatus = activity.statusViewModel.locationStatus.value as LocationStatus
        if (currentLocStatus.selectedStatus == null) {
            activity.removeLocation()
        }
    }
}
