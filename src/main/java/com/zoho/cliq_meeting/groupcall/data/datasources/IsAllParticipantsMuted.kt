/*
 * Emits true when no flag is true, so an empty list yields true.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<List<Boolean>>.isAllParticipantsMuted(): Flow<Boolean> {
    return this.map { list ->
        !list.contains(true)
    }
}
