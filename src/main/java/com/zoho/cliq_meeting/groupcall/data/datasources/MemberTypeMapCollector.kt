/*
 * Maps each upstream value to a MemberType and forwards it downstream, one output per input. Null
 * and unrecognised strings become ACTIVE.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class MemberTypeMapCollector(private val collector: FlowCollector<MemberType>) : FlowCollector<Any?> {

    /**
     * Locale.ENGLISH keeps the lowercasing independent of the device locale, so "ACTIVE" still
     * becomes "active" under a Turkish default locale. A non-String value fails the cast.
     */
    override suspend fun emit(value: Any?) {
        // The incoming value is matched as-is against the lowercased type names
        val memberType = when (value as String?) {
            "ACTIVE".lowercase(Locale.ENGLISH) -> MemberType.ACTIVE
            "SILENT".lowercase(Locale.ENGLISH) -> MemberType.SILENT
            "ON_DEMAND".lowercase(Locale.ENGLISH) -> MemberType.ON_DEMAND
            else -> MemberType.ACTIVE
        }
        collector.emit(value = memberType)
    }
}
