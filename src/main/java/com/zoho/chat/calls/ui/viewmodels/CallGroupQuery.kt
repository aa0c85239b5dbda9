package com.zoho.chat.calls.ui.viewmodels

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toDomainEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData
import java.util.Calendar

/**
 * The calls folded into one row of the calls list: the row's call (callId, started at startTime)
 * and the older calls of the same day between the same two users, in either direction, that follow
 * it without a call to someone else in between. The missed tab looks only at missed calls of the
 * current user. The result is keyed by the date text the list shows as the row's header.
 */
fun CallsRepository.getCallGroup(callId: String, startTime: Long, tabType: CallTabType): Map<String, List<CallsData>> {
    val dayStart = Calendar.getInstance().apply {
        timeInMillis = startTime
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // Newest first, as the list shows them.
    val dayCalls: List<CallsEntity> = if (tabType == CallTabType.MissedCall) {
        localDataSource.getCallsListInGivenTimeForMissedCall(dayStart, startTime, currentUser.zuid)
    } else {
        localDataSource.getCallsListInGivenTime(dayStart, startTime)
    }
    val first = dayCalls.indexOfFirst { it.id == callId }
    if (first == -1) return emptyMap()
    val head = dayCalls[first]
    val group = mutableListOf<CallsData>()
    for (call in dayCalls.subList(first, dayCalls.size)) {
        val samePair = call.calleeId != null &&
            ((call.callerId == head.callerId && call.calleeId == head.calleeId) ||
                (call.callerId == head.calleeId && call.calleeId == head.callerId))
        if (!samePair) break
        call.toDomainEntity(currentUser)?.let { group.add(it) }
    }
    return mapOf(getCalendarDate(startTime).getDateText(CliqSdk.appContext, false) to group)
}
