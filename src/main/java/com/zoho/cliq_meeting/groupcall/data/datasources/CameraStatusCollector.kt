/*
 * Receives nullable camera-state values from a flow and stores them as the current user's on/off
 * flag in memory, treating null as off.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.FlowCollector

class CameraStatusCollector(private val repository: MeetingRepository) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        repository.inMemoryDataSource.updateCurrentUserCameraStatus(value == true)
    }

}
