/*
 * Wraps an untyped flow as a Flow of Role. Each collect subscribes upstream through a fresh
 * RoleMapCollector around the caller's collector.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleMappingFlow(private val flow: Flow<Any?>) :Flow<Role>{
    override suspend fun collect(collector: FlowCollector<Role>) {
        flow.collect(RoleMapCollector(collector = collector))
    }

}
