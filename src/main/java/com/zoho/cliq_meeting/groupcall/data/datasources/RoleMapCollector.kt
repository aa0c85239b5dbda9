/*
 * Maps each upstream role string to a Role and forwards it downstream. Matching is exact and
 * case-sensitive, so "Host", null or any unknown value becomes MEMBER.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.flow.FlowCollector

class RoleMapCollector(private val collector: FlowCollector<Role>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val role = when ((value as String?)) {
            "member" -> Role.MEMBER
            "host" -> Role.HOST
            "co_host" -> Role.CO_HOST
            "invitee" -> Role.INVITEE
            else -> Role.MEMBER
        }
        collector.emit(value = role)
    }
}
