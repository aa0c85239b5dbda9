package com.zoho.zohocalls.library.groupcall

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupCallRingTimeoutListener{

    /**
     * Keyed by zuid for individual rings and by "0" for the single ring-all entry.
     */
    var ringMap = HashMap<Any, GroupCallRingObject>()

    var timerCallbacks : GroupCallRingTimerCallback?=null

    /**
     * Adding the ringAll entry to the list so that its countdown could start
     * @param ringAlldelayMillis - time delay in millis
     */
    fun addCustomTimerRingAll(ringAlldelayMillis:Long){
        // Ring-all replaces every individual entry; their running timers then find no entry and
        // skip the callback.
        ringMap.clear()
        val obj = GroupCallRingObject(null, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_ALL, GroupCallRingUtil.TimeoutType.RING_TIMEOUT)
        ringMap["0"] = obj
        startRingTimer("0", delayMillis = ringAlldelayMillis)
    }

    /**
     * Adding the userZuid to the list so that his/her countdown could start
     * @param zuid - userZuid
     */
    fun addIndividualRing(zuid:String){
        val obj = GroupCallRingObject(zuid, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_USER, GroupCallRingUtil.TimeoutType.RING_TIMEOUT)
        ringMap[zuid] = obj
        // Individual rings expire after 35 seconds, busy after 5, no response after 3.
        startRingTimer(zuid, 35000)
    }

    /**
     * Adding the ringAll entry to the list so that its countdown could start
     */
    fun addRingAll(){
        ringMap.clear()
        val obj = GroupCallRingObject(null, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_ALL, GroupCallRingUtil.TimeoutType.RING_TIMEOUT)
        ringMap["0"] = obj
        startRingTimer("0", 35000)
    }

    /**
     * mark the BUSY timeout for respective userZuid
     * @param userId - userZuid
     */
    fun changeBusyTimeOut(userId:String){
        val obj = GroupCallRingObject(userId, System.currentTimeMillis(),
            GroupCallRingUtil.RingType.RING_USER, GroupCallRingUtil.TimeoutType.BUSY_TIMEOUT)
        ringMap[userId] = obj
        startRingTimer(userId, 5000)
    }

    /**
     * mark the NO_RESPONSE timeout for respective userZuid
     * @param userId - userZuid
     */
    fun changeNoResponseTimeOut(userId: String){
        val obj = GroupCallRingObject(userId, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_USER, GroupCallRingUtil.TimeoutType.NO_RESPONSE_TIMEOUT)
        ringMap[userId] = obj
        startRingTimer(userId, 3000)
    }

    /**
     * mark the NO_RESPONSE timeout for ringAll
     */
    fun changeNoResponseTimeOutAll(){
        val obj = GroupCallRingObject(null, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_ALL, GroupCallRingUtil.TimeoutType.NO_RESPONSE_TIMEOUT)
        ringMap["0"] = obj
        startRingTimer("0", 3000)
    }

    /**
     * method to know whether userZuid exist in the list
     * @param userId - userZuid
     * @return Boolean - if userZuid exist in the list then return true or else false
     */
    fun containsRing(userId:String):Boolean{
        return ringMap.containsKey(userId)
    }

    /**
     * method to know whether ringAll exist in the list
     * @return Boolean - if ringAll exist in the list then return true or else false
     */
    fun containsRingAll():Boolean{
        return ringMap.containsKey("0")
    }

    /**
     * method to get the timeout type for respective userZuid
     * @param userId - userZuid
     * @return GroupCallRingUtil.TimeoutType - return timeout type or else RING_TIMEOUT
     */
    fun getTimeOutTypeRing(userId: String):GroupCallRingUtil.TimeoutType{
        // A missing key also yields RING_TIMEOUT, so use containsRing to tell absence apart.
        val timerObject = ringMap[userId]
        return timerObject?.timeoutType ?: GroupCallRingUtil.TimeoutType.RING_TIMEOUT
    }

    /**
     * method to get the timeout type for ringAll
     * @return GroupCallRingUtil.TimeoutType - return timeout type or else RING_TIMEOUT
     */
    fun getTimeOutTypeRingAll():GroupCallRingUtil.TimeoutType{
        val timerObject = ringMap["0"]
        return timerObject?.timeoutType ?: GroupCallRingUtil.TimeoutType.RING_TIMEOUT
    }

    /**
     * remove the respective userZuid timer from the map
     * @param userId - userZuid
     */
    fun removeConnectedObj(userId: String){
        ringMap.remove(userId)
    }

    /**
     * remove the ringAll timer from the map
     */
    fun removeRingAll(){
        ringMap.clear()
        startRingTimer("0", 0).cancel()
    }

    /**
     * remove the respective userZuid timer from the map and cancel the timer
     * @param userId - userZuid
     */
    fun removeZuid(userId: String){
        ringMap.remove(userId)
        startRingTimer(userId, 0).cancel()
    }

    /**
     * Each call launches a fresh coroutine and returns its Job without storing it. After the
     * delay, the callback gets whatever entry holds the key at that moment, possibly a newer
     * replacement.
     */
    fun startRingTimer(userId: String, delayMillis:Long=0): Job {
        return GlobalScope.launch {
            delay(delayMillis)
            val ringObject = ringMap[userId]
            // Removed before the callback, so handleExpired never sees its own entry still in the
            // map.
            ringMap.remove(userId)
            ringObject?.let {
                timerCallbacks?.handleExpired(it)
            }
        }
    }
}
