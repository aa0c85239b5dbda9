/*
 * Routes UI events through Carrier buses. Untagged posts and registrations use one shared bus.
 * Task-scoped ones use a bus per task id, kept in carrierMap. Posting with a task id reaches only
 * that task's bus. The event is silently dropped when nothing has ever registered under that id.
 */
package com.zoho.sheet.android.reader.base

import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.zscomponents.eventbus.Carrier

object UiChannel {

    val carrierMap = hashMapOf<Int, Carrier>()

    private val eventBus = Carrier()

    fun postEvent(event: Any){
        eventBus.postEvent(event)
    }

    fun register(obj: Any) {
        ZSLogger.LOGD("UiChannel" , "register "+obj)
        eventBus.register(obj)
    }

    fun unregister(obj: Any) {
        ZSLogger.LOGD("UiChannel" , "unregister "+obj)
        eventBus.unregister(obj)
    }

    /**
     * The bus for the task id is looked up at post time, so a post made before the first
     * register(obj, taskId) for that id goes nowhere.
     */
    fun postEvent(event: Any, taskId: Int){
        ZSLogger.LOGD("UiChannel" , "postEvent taskId ${taskId} ${carrierMap[taskId]} $event")
        carrierMap[taskId]?.postEvent(event)
    }

    /**
     * The first registration for a task id creates its bus. Later ones add to it. Buses are never
     * removed from carrierMap here, and unregister leaves an empty bus in place.
     */
    fun register(obj: Any, taskId: Int) {
       if(carrierMap[taskId] == null) {
            Carrier().also {
                it.register(obj)
                carrierMap[taskId] = it
            }
        } else {
            carrierMap[taskId]!!.register(obj)
        }
    }

    fun unregister(obj: Any, taskId: Int) {
        carrierMap[taskId]?.unregister(obj)
    }

}
