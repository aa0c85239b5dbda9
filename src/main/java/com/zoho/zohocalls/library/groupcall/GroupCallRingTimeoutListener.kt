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
    @Synchronized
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
    @Synchronized
    fun addIndividualRing(zuid:String){
        val obj = GroupCallRingObject(zuid, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_USER, GroupCallRingUtil.TimeoutType.RING_TIMEOUT)
        ringMap[zuid] = obj
        // Individual rings expire after 35 seconds, busy after 5, no response after 3.
        startRingTimer(zuid, 35000)
    }

    /**
     * Adding the ringAll entry to the list so that its countdown could start
     */
    @Synchronized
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
    @Synchronized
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
    @Synchronized
    fun changeNoResponseTimeOut(userId: String){
        val obj = GroupCallRingObject(userId, System.currentTimeMillis(), GroupCallRingUtil.RingType.RING_USER, GroupCallRingUtil.TimeoutType.NO_RESPONSE_TIMEOUT)
        ringMap[userId] = obj
        startRingTimer(userId, 3000)
    }

    /**
     * mark the NO_RESPONSE timeout for ringAll
     */
    @Synchronized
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
    @Synchronized
    fun containsRing(userId:String):Boolean{
        return ringMap.containsKey(userId)
    }

    /**
     * method to know whether ringAll exist in the list
     * @return Boolean - if ringAll exist in the list then return true or else false
     */
    @Synchronized
    fun containsRingAll():Boolean{
        return ringMap.containsKey("0")
    }

    /**
     * method to get the timeout type for respective userZuid
     * @param userId - userZuid
     * @return GroupCallRingUtil.TimeoutType - return timeout type or else RING_TIMEOUT
     */
    @Synchronized
    fun getTimeOutTypeRing(userId: String):GroupCallRingUtil.TimeoutType{
        // A missing key also yields RING_TIMEOUT, so use containsRing to tell absence apart.
        val timerObject = ringMap[userId]
        return timerObject?.timeoutType ?: GroupCallRingUtil.TimeoutType.RING_TIMEOUT
    }

    /**
     * method to get the timeout type for ringAll
     * @return GroupCallRingUtil.TimeoutType - return timeout type or else RING_TIMEOUT
     */
    @Synchronized
    fun getTimeOutTypeRingAll():GroupCallRingUtil.TimeoutType{
        val timerObject = ringMap["0"]
        return timerObject?.timeoutType ?: GroupCallRingUtil.TimeoutType.RING_TIMEOUT
    }

    /**
     * remove the respective userZuid timer from the map
     * @param userId - userZuid
     */
    @Synchronized
    fun removeConnectedObj(userId: String){
        ringMap.remove(userId)
    }

    /**
     * remove the ringAll timer from the map
     */
    @Synchronized
    fun removeRingAll(){
        ringMap.clear()
        startRingTimer("0", 0).cancel()
    }

    /**
     * remove the respective userZuid timer from the map and cancel the timer
     * @param userId - userZuid
     */
    @Synchronized
    fun removeZuid(userId: String){
        ringMap.remove(userId)
        startRingTimer(userId, 0).cancel()
    }

    /**
     * Each call launches a fresh coroutine and returns its Job without storing it. After the
     * delay, the callback gets the entry that held the key when the timer started, only if it
     * still holds the key; a newer replacement is left alone.
     */
    @Synchronized
    fun startRingTimer(userId: String, delayMillis:Long=0): Job {
        val startedObject = ringMap[userId]
        return GlobalScope.launch {
            delay(delayMillis)
            // Removed before the callback, so handleExpired never sees its own entry still in the
            // map.
            val ringObject = synchronized(this@GroupCallRingTimeoutListener) {
                ringMap[userId]?.takeIf { it === startedObject }?.also { ringMap.remove(userId) }
            }
            ringObject?.let {
                timerCallbacks?.handleExpired(it)
            }
        }
    }
}
