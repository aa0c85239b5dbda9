/*
 * Converts stored ongoing-call rows to domain OngoingCall objects, one at a time or as a list that
 * keeps its order.
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall

/**
 * Fields are passed by position, so this order must match the OngoingCall constructor.
 */
fun OngoingCallsEntity.toDomainEntity(): OngoingCall = OngoingCall(
    this.nrsId,
    this.id,this.sessionId,this.startTime,this.type,this.title,this.chatId,this.calleeId,
    this.calleeName,this.callerId,this.callerName)

fun List<OngoingCallsEntity>.toOngoingCallsDomainEntity(): List<OngoingCall> = this.map { it.toDomainEntity() }
