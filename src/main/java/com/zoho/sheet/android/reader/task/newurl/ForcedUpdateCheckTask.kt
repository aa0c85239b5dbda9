/*
 * Runs a caller-supplied HTTP request through ForcedUpdateCheckService and keeps the response text
 * as the task's result. prepare stores the task data, and dispatch wraps that data for the service
 * and subscribes. The completion callback sets status 1 only when the service reports 200. The
 * data's executeOnce flag decides whether a task already at status 1 is dispatched again.
 */
package com.zoho.sheet.android.reader.task.newurl

import android.content.Context

import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.service.web.newurl.ForcedUpdateCheckService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

class ForcedUpdateCheckTask @Inject constructor() : AbstractBaseTask<ForcedUpdateCheckTask.ForcedUpdateCheckTaskResult>(),BaseTask<ForcedUpdateCheckTask.ForcedUpdateCheckTaskData>{

    lateinit var taskData: ForcedUpdateCheckTaskData
    lateinit var taskResult: ForcedUpdateCheckTaskResult
    val tag: String = "ForcedUpdateCheckTask";
    var forcedUpdateCheckService: ForcedUpdateCheckService = ForcedUpdateCheckService()

    abstract class ForcedUpdateCheckTaskData:PrincipleData(){
        abstract fun request(): Request<*>
        abstract fun context(): Context
        abstract fun executeOnce(): Boolean
    }

    class ForcedUpdateCheckTaskResult: PrincipleResult(){
        var response: String? = null
        var serviceResultCode  = 0
    }

    override fun prepare(data: ForcedUpdateCheckTaskData): ForcedUpdateCheckTask {
        this.taskData = data
        return this
    }

    /**
     * Reading this before any completion throws, since taskResult is lateinit.
     */
    override fun getResult(): ForcedUpdateCheckTaskResult {
        return this.taskResult
    }

    override fun dispatch() {
        ZSLogger.LOGD(tag, "dispatch called status : "+getTaskStatus()+" isOnce : "+taskData.executeOnce()+" ");
        // Status 1 with executeOnce true short-circuits, so the stored response is reused instead
        // of sending the request again.
        if(getTaskStatus()==1 && taskData.executeOnce()){
            setTaskStatus(1)
            return
        }

            forcedUpdateCheckService.create(object: ForcedUpdateCheckService.ForcedUpdateCheckServiceResource(){
                override fun request(): Request<*> {
                    return taskData.request()
                }
                override fun context(): Context {
                    return taskData.context()
                }
            }).subscribe(object: ForcedUpdateCheckService.ForcedUpdateCheckServiceSubscription(){
                override fun onComplete(serviceResult: ForcedUpdateCheckService.ForcedUpdateCheckServiceResult) {
                    // Every completion replaces the earlier result, even a failed one, so a
                    // non-200 reply leaves response null and serviceResultCode 0. The status stays
                    // as it was, which may already be 1 from an earlier success.
                    taskResult = ForcedUpdateCheckTaskResult()
                    if(serviceResult.getResultCode()==200){
                        taskResult.response =  serviceResult.response
                        taskResult.serviceResultCode = 200
                        setTaskStatus(1)
                    }
                }
            })
    }

}
