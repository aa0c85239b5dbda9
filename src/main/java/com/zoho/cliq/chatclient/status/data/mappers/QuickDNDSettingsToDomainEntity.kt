/*
 * Picks the quick DND option for a stored entity. A known expiry duration wins; otherwise the
 * status flag and expiry time decide.
 */
package com.zoho.cliq.chatclient.status.data.mappers

import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuickDNDEntity
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDOptions

/**
 * Only 1800, 3600 and 28800 match exactly, and anything above 28800 gives Tomorrow. Other values,
 * such as 0 or 7200, give null.
 */
fun getDNDOptionForDuration(duration:Long) : QuickDNDOptions?{
    return when(duration){
        1800L -> QuickDNDOptions.ExpireDND.ThirtyMinutes()
        3600L -> QuickDNDOptions.ExpireDND.SixtyMinutes()
        28800L -> QuickDNDOptions.ExpireDND.EightHours()
        in 28801..Long.MAX_VALUE -> QuickDNDOptions.ExpireDND.Tomorrow()
        else -> null
    }
}

fun QuickDNDEntity.toDomainEntity(isDNDStatusSet:Boolean): QuickDNDDetails {
    var selectedOption : QuickDNDOptions? = getDNDOptionForDuration(this.selectedExpiryDuration)
    if(selectedOption==null)
    // If the duration gives no option: status set with expiry 0 gives Forever, any positive expiry
    // gives null, and status unset with expiry 0 gives Off.
    selectedOption=
        when{
        isDNDStatusSet && this.expiryTime<=0L -> QuickDNDOptions.Forever()
        this.expiryTime>0L -> null
        else -> {QuickDNDOptions.Off()}
        }
    return QuickDNDDetails(
        dndExpiryValue = this.expiryTime,
        selectedOption = selectedOption
    )
}
