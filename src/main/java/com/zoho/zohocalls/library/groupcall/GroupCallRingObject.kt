/*
 * Holds one ring timer entry: the user it targets, when it was created, and its ring and timeout
 * kinds. Equality ignores createdAt and timeoutType, so entries match by zuid, or as ring-all
 * entries.
 */
package com.zoho.zohocalls.library.groupcall

class GroupCallRingObject(var zuid:String?, var createdAt:Long,
                          var ringType: GroupCallRingUtil.RingType,
                          var timeoutType: GroupCallRingUtil.TimeoutType) {

    override fun equals(other: Any?): Boolean {
        if(other !is GroupCallRingObject){
            return false
        }
        // equal when both zuids are set and match, otherwise when both are ring-all entries
        return if(!zuid.isNullOrEmpty() && !other.zuid.isNullOrEmpty() && zuid == other.zuid){
            true
        }else{
            ringType == GroupCallRingUtil.RingType.RING_ALL && other.ringType == GroupCallRingUtil.RingType.RING_ALL
        }
    }

    /**
     * Ring-all entries without a zuid all hash to the enum ordinal, so they share a hash; user
     * entries without a zuid fall back to the identity hash.
     */
    override fun hashCode(): Int {
        return if(zuid.isNullOrEmpty()){
            if(ringType == GroupCallRingUtil.RingType.RING_ALL) {
                ringType.ordinal
            }else{
                super.hashCode()
            }
        }else{
            zuid.hashCode()
        }
    }

    override fun toString(): String {
        return "$zuid, $createdAt, $ringType, $timeoutType"
    }
}
