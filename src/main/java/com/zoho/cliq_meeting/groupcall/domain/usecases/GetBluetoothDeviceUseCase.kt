/*
 * Gives callers the repository's bluetoothDeviceState flow of nullable strings, or null when no
 * repository is assigned.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetBluetoothDeviceUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke(): Flow<String?>? {
        return meetingRepository?.bluetoothDeviceState
    }
}
