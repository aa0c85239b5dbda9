/*
 * Joins a collaboration session through a web service, using the rid and the active sheet id, and
 * keeps what the service returns. prepare only saves the input. dispatch copies that input into
 * the result, then sends the request unless offline. onComplete copies the collab id, message key,
 * xaid, result code and raw response, then sets task status 1. Unlike the other two tasks here,
 * prepare does not reset the task status.
 */
package com.zoho.sheet.android.reader.task.wms

import android.content.Context

import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

import org.json.JSONObject

//This task stores the collab id, msg key, xaid and response returned by the join collab web service
class HJoinCollabTask @Inject constructor(): AbstractBaseTask<HJoinCollabTask.JoinCollabTaskResult>(),
    BaseTask<HJoinCollabTask.JoinCollabTaskData> {

    private lateinit var data: JoinCollabTaskData

    /**
     * Created once per task object; prepare does not replace it, so a second run overwrites these
     * fields in place.
     */
    private var taskResult: JoinCollabTaskResult = JoinCollabTaskResult()

    @Inject
    lateinit var HJoinCollabWebService: HJoinCollabWebService

    override fun prepare(data: JoinCollabTaskData): HJoinCollabTask {
        this.data = data;
        return this
    }

    override fun dispatch() {
        // Copied before the offline check, so taskData is set even when no request is sent;
        // reading the lateinit taskData before dispatch throws.
        taskResult.taskData = data
        if (!data.processOffline()) {
            HJoinCollabWebService.create(object : HJoinCollabWebService.HJoinCollabWebServiceResource() {
                override fun activeSheetId(): String? {
                    return data.activeSheetId()
                }

                override fun context(): Context {
                    return data.context()
                }

                override fun rid(): String {
                    return data.rid()
                }

            }).subscribe(object : HJoinCollabWebService.JoinCollabWebServiceSubscription(){
                // Status 1 is set only after all five fields are copied, so a caller that waits
                // for it sees a complete result.
                override fun onComplete(serviceResultH: HJoinCollabWebService.JoinCollabWebServiceResult) {
                    ZSLogger.LOGD("HJoinCollabTask", "onComplete msgKey="+serviceResultH.msgKey);
                    taskResult.serviceResultCode = serviceResultH.resultCode
                    taskResult.collabId = serviceResultH.collabId
                    taskResult.msgKey = serviceResultH.msgKey
                    taskResult.xaid = serviceResultH.xaid
                    taskResult.responseObj = serviceResultH.responseObj
                    setTaskStatus(1)
                }

            })
        }
    }

    override fun getResult(): JoinCollabTaskResult {
        return taskResult
    }

    abstract class JoinCollabTaskData : AbstractBaseTask.PrincipleData(){
        abstract fun context(): Context
        abstract fun processOffline(): Boolean
        abstract fun rid(): String
        abstract fun activeSheetId(): String?
    }

    class JoinCollabTaskResult : AbstractBaseTask.PrincipleResult(){
        lateinit var taskData: JoinCollabTaskData
        var collabId: String? = null
        var msgKey: String? = null
        /**
         * Nullable Long, so "not yet received" (null) is distinct from a real value of 0.
         */
        var xaid: Long? = null
        var serviceResultCode: Int = 0
        var responseObj: JSONObject? = null
    }
}
