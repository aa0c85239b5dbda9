/*
 * Orders meeting role names by a fixed rank: host, co_host, member, audience, then any other name.
 * Two different unrecognised names tie at rank 5.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

class ParticipantRoleComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {

        fun roleToRank(role: String): Int = when (role) {
            "host" -> 1
            "co_host" -> 2
            "member" -> 3
            "audience" -> 4
            else -> 5 // unknown roles go to bottom
        }

        val a = roleToRank(o1)
        val b = roleToRank(o2)
        return a.compareTo(b)
    }
}
