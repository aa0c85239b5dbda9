/*
 * Loads one page of grid users for the current call and collects them through
 * GridPlayersMappingFlow into GridPlayersUpdateCollector, suspending for as long as the source
 * flow keeps emitting. A null call ID throws ZohoCallsException before any query runs.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MeetingRepository.updateGridPlayersStateFlowPage(gridPageNumber : Int) {
    if (getCallIdValue(this) as String? == null) throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
    val callID = getCallIdValue(this) as String? ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
    // The query runs on Dispatchers.IO through flowOn; it passes true only for VIDEO calls, and
    // gridLayoutSize sets the page size.
    GridPlayersMappingFlow(
        localDataSource.getGridUsers(callID, inMemoryDataSource.groupCallType==GroupCallType.VIDEO, gridPageNumber, inMemoryDataSource.gridLayoutSize).flowOn(Dispatchers.IO),
        this
    ).collect(GridPlayersUpdateCollector(this))
}
