/*
 * Receives a ring entry once its countdown has run out.
 */
package com.zoho.zohocalls.library.groupcall

interface GroupCallRingTimerCallback{
    fun handleExpired(ringObject:GroupCallRingObject)
}
