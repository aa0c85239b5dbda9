/*
 * Checks the document's sync status whenever a timer driven by SyncCheckTimerImplService
 * completes. Each tick asks DocumentSyncStatusWebService for the status of the document named by
 * the injected rid. The returned result code and last xaid are written into one shared result
 * object. A counter tracks consecutive responses other than 200. Once it passes 4, timer ticks
 * stop sending requests, and above 5 the timer service's waiting field is cleared. prepare must be
 * called before dispatch because data is lateinit.
 */
package com.zoho.sheet.android.reader.task

import android.content.Context
import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger
import java.lang.StringBuffer
import javax.inject.Inject
import javax.inject.Named

@PanelScope
class SyncCheckTimerTask @Inject constructor() :
    AbstractBaseTask<SyncCheckTimerTask.SyncCheckTimerTaskResult>(),
    BaseTask<SyncCheckTimerTask.SyncCheckTimerTaskData> {

    private lateinit var data: SyncCheckTimerTaskData

    /**
     * A single instance is reused across every timer tick, so callers always read the values from
     * the most recent response.
     */
    var taskResult: SyncCheckTimerTaskResult =
        SyncCheckTimerTaskResult()

    @Inject
    lateinit var syncCheckTimerImplService: SyncCheckTimerImplService
    @Inject
    lateinit var syncAction: DocumentSyncStatusWebService

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    /**
     * Counts consecutive non-200 responses and is reset to 0 by a 200.
     */
    var requestFailureCount: Int = 0;

    @Inject
    lateinit var context:Context

    override fun dispatch() {
        // Set before the offline check, so the result carries the data even when nothing is
        // dispatched.
        taskResult.taskData = data
        if (!data.processOffline()) {
            ZSLogger.LOGD("SyncCheckTimerTask", "dispatch called !data.processOffline()")
            syncCheckTimerImplService.create(object : SyncCheckTimerImplService.SyncCheckTimerResource() {

            }).subscribe(object :SyncCheckTimerImplService.SyncCheckTimerSubscription(){
                override fun onComplete(serviceResult: SyncCheckTimerImplService.SyncCheckTimerResult) {
                    // A request is sent only while the counter is at most 4 and syncTimer is
                    // non-null. For example, after five failed responses the counter is 5, and
                    // later ticks send nothing.
                    if (requestFailureCount <= 4 && syncCheckTimerImplService.syncTimer != null) {
                        syncAction.create(object : DocumentSyncStatusWebService.DocumentSyncStatusServiceResource() {
                            override fun context(): Context = context

                            // Reads the shared rid buffer at request time, so whatever it holds
                            // then is what gets sent.
                            override fun rid(): String = rid.toString()

                        }).subscribe(object : DocumentSyncStatusWebService.DocumentSyncStatusSubscription() {

                            override fun onComplete(result: DocumentSyncStatusWebService.DocumentSyncWebServiceResult) {
                                ZSLogger.LOGD("SyncCheckTimerTask","onComplete ")
                                taskResult.apply {
                                    this.serviceResultCode = result.resultCode
                                    this.lastXaid = result.getLastXaid()
                                }
                                // Only 200 clears the counter. A 500 or any other code increments
                                // it and is checked against the same limit of 5.
                                when (result.resultCode) {
                                    500 -> {
                                        requestFailureCount++
                                        if (requestFailureCount > 5)
                                            syncCheckTimerImplService.waiting = null

                                    }
                                    200 -> {
                                        requestFailureCount = 0
                                    }
                                    else -> {
                                        requestFailureCount++
                                        if (requestFailureCount > 5)
                                            syncCheckTimerImplService.waiting = null
                                    }
                                }
                                // Copied into the result so consumers can see how close polling is
                                // to being stopped.
                                taskResult.requestFailureCount = requestFailureCount
                                setTaskStatus(1)
                            }
                        })
                    }
                }

            })
            // Runs only when not processing offline, and only after the completion subscription
            // above is registered.
            syncCheckTimerImplService.setWaitingTimer()
        }
    }

    override fun getResult(): SyncCheckTimerTaskResult {
        return taskResult
    }

    /**
     * Stores the data that dispatch reads first. Unlike the status of other tasks, nothing is
     * reset here, so the counter and the shared result persist across calls.
     */
    override fun prepare(data: SyncCheckTimerTaskData): SyncCheckTimerTask {
        this.data = data
        return this;
    }

    abstract class SyncCheckTimerTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun processOffline(): Boolean
    }

    class SyncCheckTimerTaskResult : AbstractBaseTask.PrincipleResult() {
        var serviceResultCode: Int = 0
        /**
         * Stays 0 until the first status response arrives.
         */
        var lastXaid: Long = 0
        var requestFailureCount: Int = 0
        lateinit var taskData: SyncCheckTimerTaskData
    }

}
