/*
 * Ties together the network helpers of a reader panel: the response manager, the sync-check timer
 * task and a user presence parser, all set by injection. Timer resume and clear calls go to both
 * the response manager and the sync-check service. setWaitingTimer dispatches the sync-check task
 * through an observer that is built once injection has finished.
 */
package com.zoho.sheet.android.reader.network

import com.zoho.sheet.android.di.ReaderPanelScope
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import javax.inject.Named

@ReaderPanelScope
open class ReaderNetworkController @Inject constructor(@Named("rid") resourceId:StringBuffer?){
    @Inject
    lateinit var responseManager: ResponseManager

    @Inject
    lateinit var syncCheckTimerTask: SyncCheckTimerTask

    @Inject
    lateinit var userPresenceParser: UserPresenceParser

    lateinit var syncCheckTimerTaskObserver: TaskObserver<SyncCheckTimerTask>

    /**
     * Dagger runs injected methods after injected fields, so syncCheckTimerTask is already set
     * when the observer wraps it.
     */
    @Inject
    open fun initTaskObserver(){
        syncCheckTimerTaskObserver = TaskObserver(syncCheckTimerTask)
    }

    fun resumeTimer() {
        ZSLogger.LOGD("ReaderNetworkController", "resumeTimer ")
        responseManager.resumeTimers()
        syncCheckTimerTask.syncCheckTimerImplService.resumeTimers()
    }

    fun clearTimers() {
        ZSLogger.LOGD("ReaderNetworkController", "clearTimers")
        responseManager.clearTimers()
        syncCheckTimerTask.syncCheckTimerImplService.clearTimers()
    }

    fun reset() {
        responseManager.resetResponseManager()
    }

    /**
     * Throws if initTaskObserver has not run or if the observer holds no task. The offline flag is
     * read only when the task calls processOffline, so it reflects the workbook at that moment.
     */
    fun setWaitingTimer() {
        syncCheckTimerTaskObserver.value!!.prepare(object : SyncCheckTimerTask.SyncCheckTimerTaskData() {
            override fun processOffline(): Boolean {
                return responseManager.workbook.isOffline
            }
        }).dispatch()
    }
}
