/*
 * Names the ring targets and timeout reasons that ring entries carry.
 */
package com.zoho.zohocalls.library.groupcall

object GroupCallRingUtil {

    enum class RingType{
        RING_USER, RING_ALL
    }

    enum class TimeoutType{
        RING_TIMEOUT, NO_RESPONSE_TIMEOUT, BUSY_TIMEOUT
    }

}
