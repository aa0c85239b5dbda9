/*
 * Emits true when any flag is true, so an empty list yields false.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<List<Boolean>>.isRingingForAnySingleUser(): Flow<Boolean> {
    return this.map { list ->
        list.contains(true)
    }
}
