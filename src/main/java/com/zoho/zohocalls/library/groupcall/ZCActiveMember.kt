/*
 * Mutable holder pairing a member with an optional stream id and a nullable dummy flag.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.data.ZCMember

data class ZCActiveMember(var streamId: String?, var member: ZCMember, var isDummyMember: Boolean? = false)
