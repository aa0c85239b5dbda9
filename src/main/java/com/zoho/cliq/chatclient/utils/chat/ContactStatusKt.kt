/*
 * Maps a status string to its ContactStatus code by exact, case-sensitive match; any unknown
 * string falls back to ACTIVE's code, 1.
 */
@file:JvmName("ContactStatusKt")

package com.zoho.cliq.chatclient.utils.chat

fun getUserStatus(status: String):Int{
    return when(status){
        ContactStatus.ACTIVE.status -> ContactStatus.ACTIVE.code
        ContactStatus.INACTIVE.status -> ContactStatus.INACTIVE.code
        ContactStatus.SAME_ZOHO_ORG.status -> ContactStatus.SAME_ZOHO_ORG.code
        ContactStatus.OTHER_ORG.status -> ContactStatus.OTHER_ORG.code
        ContactStatus.PENDING_FOR_APPROVAL.status -> ContactStatus.PENDING_FOR_APPROVAL.code
        else -> ContactStatus.ACTIVE.code
    }
}
