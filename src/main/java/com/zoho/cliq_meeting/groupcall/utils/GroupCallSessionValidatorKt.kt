/*
 * Holds the list of sessions the validator has already accepted.
 */
@file:JvmName("GroupCallSessionValidatorKt")

package com.zoho.cliq_meeting.groupcall.utils

internal val validOprSessions = mutableListOf<OprSession>()
