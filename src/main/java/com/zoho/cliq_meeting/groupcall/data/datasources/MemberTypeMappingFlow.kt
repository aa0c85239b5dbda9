package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<MemberType> - maps each member type string emitted by the source flow to a [MemberType];
 * unknown values fall back to [MemberType.ACTIVE].
 */
class MemberTypeMappingFlow(private val flow: Flow<Any?>) :Flow<MemberType>{
    /**
     * Each collection gets a new, stateless mapping collector, so every source emission is mapped
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<MemberType>) {
        flow.collect(MemberTypeMapCollector(collector = collector))
    }

}
