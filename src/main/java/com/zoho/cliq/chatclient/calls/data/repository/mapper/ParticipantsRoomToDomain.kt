/*
 * Maps stored participant rows to domain participant data, then builds a flat display list in
 * which each header row, carrying a title and a count, comes before the member rows it heads. The
 * grouping depends on the signed-in user's zuid, which is read once per call, and each group keeps
 * the input order.
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallsParticipantData
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantRole
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.utils.CommonUtil

fun ParticipantsEntity.toDomainEntity() = CallsParticipantData(
    this.nrsId, this.emailId,this.name, this.endTime, this.startTime, this.role, this.id
)

fun List<ParticipantsEntity>.toParticipantDomainEntity(): List<CallsParticipantData> =
    this.map { it.toDomainEntity() }

/**
 * Groups come in the order host, co-host, then everyone else; the current user is pulled out only
 * from the last group, so a current user who is host stays under the host header.
 */
fun List<CallsParticipantData>.toParticipantHeader(): List<ParticipantWithHeader> {
    val currentUserZuid = CommonUtil.getCurrentUser().zuid
    val sortedParticipantData = ArrayList<ParticipantWithHeader>()
    val hostUsersList = this.filter { it.role == ParticipantRole.Host.type }
    val cohostUsersList = this.filter { it.role == ParticipantRole.CoHost.type }
    val participantUsersList = this.filter {
        it.role != ParticipantRole.Host.type &&
                it.role != ParticipantRole.CoHost.type && it.id != currentUserZuid
    }
    // Only the first self entry is shown, even if several rows match the current zuid.
    val selfUserList = this.filter {
        it.role != ParticipantRole.Host.type &&
                it.role != ParticipantRole.CoHost.type &&
                it.id == currentUserZuid
    }

    // A header row has a null participant and a count, and a member row is the reverse; an empty
    // group adds no rows at all.
    if (hostUsersList.isNotEmpty()) {
        sortedParticipantData.add(
            ParticipantWithHeader(
                CliqSdk.appContext.getString(R.string.call_history_host),
                null,
                hostUsersList.size
            )
        )
        hostUsersList.forEach {
            sortedParticipantData.add(ParticipantWithHeader(null, it, null))
        }
    }

    if (cohostUsersList.isNotEmpty()) {
        sortedParticipantData.add(
            ParticipantWithHeader(
                CliqSdk.appContext.getString(R.string.co_hosts),
                null,
                cohostUsersList.size
            )
        )
        cohostUsersList.forEach {
            sortedParticipantData.add(ParticipantWithHeader(null, it, null))
        }
    }

    // Example: 3 other participants and 2 self rows give a header count of 3 + min(2, 1) = 4,
    // followed by the self row, then the 3 others.
    if (participantUsersList.isNotEmpty() || selfUserList.isNotEmpty()) {
        sortedParticipantData.add(
            ParticipantWithHeader(
                CliqSdk.appContext.getString(
                    R.string.chat_title_tab_channel
                ),
                null,
                participantUsersList.size + selfUserList.size.coerceAtMost(1)
            )
        )
        if (selfUserList.isNotEmpty()) {
            sortedParticipantData.add(
                ParticipantWithHeader(
                    null,
                    selfUserList[0],
                    null
                )
            )
        }
        participantUsersList.forEach {
            sortedParticipantData.add(ParticipantWithHeader(null, it, null))
        }
    }

    return sortedParticipantData
}
