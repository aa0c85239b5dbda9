/*
 * Listens to network callback results and mirrors them into the repository's in-memory
 * connectivity flag. Only SUCCESS results update that flag, and any other status leaves the last
 * known state untouched.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.ConnectivityState
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.NetworkCallBack
import kotlinx.coroutines.flow.FlowCollector

// -------- Connectivity collector ----------
internal class MeetingRepositoryConnectivityCollector(
    private val repository: MeetingRepository
) : FlowCollector<AVResult<NetworkCallBack>> {

    override suspend fun emit(value: AVResult<NetworkCallBack>) {
        when (value.status) {
            AVResult.Status.SUCCESS -> {
                // Null data counts as disconnected, because null never equals CONNECTED.
                repository.inMemoryDataSource.updateConnectivityState(value.data?.networkState == ConnectivityState.CONNECTED)
            }
            else -> {}
        }
    }
}
