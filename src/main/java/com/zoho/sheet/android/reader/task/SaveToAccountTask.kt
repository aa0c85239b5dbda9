/*
 * Saves a workbook to the user's account through SaveToMyAccountWebService, unless the supplied
 * data asks for offline processing. The caller passes a SaveToAccountTaskData to prepare and then
 * calls dispatch. The anonymous resource hands the web service each value by calling the matching
 * method on that data. When the service completes, the callback builds a fresh
 * SaveToAccountTaskResult from the service result and the original data, then sets the task status
 * to 1. getResult returns that result.
 */
package com.zoho.sheet.android.reader.task

import android.content.Context
import com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import javax.inject.Inject

class SaveToAccountTask @Inject constructor():AbstractBaseTask<SaveToAccountTask.SaveToAccountTaskResult>(), BaseTask<SaveToAccountTask.SaveToAccountTaskData> {

    @Inject
    lateinit var saveToMyAccountWebService: SaveToMyAccountWebService

    /**
     * Assigned only in the completion callback, so calling getResult before the service completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var taskResult:SaveToAccountTaskResult

    lateinit var data:SaveToAccountTaskData

    override fun dispatch() {
        // When processOffline is true, nothing is sent and taskResult stays unassigned, leaving
        // the status at the 0 that prepare set.
        if(!data.processOffline()){
            // Each accessor calls into data at the moment the service asks for the value, so it is
            // read then rather than copied at dispatch.
            saveToMyAccountWebService.create(object :SaveToMyAccountWebService.SaveToMyAccountResource() {
                override fun context(): Context? {
                    return data.context()
                }

                override fun docId(): String {
                    return data.docId()
                }

                override fun isWorbookRemote(): Boolean {
                    return data.isWorbookRemote()
                }

                override fun rid(): String {
                    return data.rid()
                }

                override fun workbookName(): String {
                    return data.workbookName()
                }

            }).subscribe(object :SaveToMyAccountWebService.SaveToMyAccountSubscription(){
                override fun onComplete(serviceResult: SaveToMyAccountWebService.SaveToMyAccountResult) {
                    taskResult = SaveToAccountTaskResult().apply {
                        this.responseRid = serviceResult.responseRid
                        // The qualified this is required: inside apply, a plain data refers to the
                        // result's own data field.
                        this.data = this@SaveToAccountTask.data
                        msg = serviceResult.errorMsg
                        serviceResultCode = serviceResult.getResultCode()
                    }
                    setTaskStatus(1)
                }

            })
        }
    }

    override fun getResult(): SaveToAccountTaskResult {
        return taskResult
    }

    override fun prepare(data: SaveToAccountTaskData): SaveToAccountTask {
        // Resets the status to 0 so a reused instance does not carry the previous run's status of
        // 1.
        taskStatus = 0
        this.data = data
        return this
    }

    /**
     * Implemented by the caller, and every value the web service needs comes from here.
     */
    abstract class SaveToAccountTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun processOffline(): Boolean
        abstract fun workbookName(): String
        abstract fun rid(): String
        abstract fun isWorbookRemote(): Boolean
        abstract fun docId(): String
        abstract fun context():Context?
    }

    class SaveToAccountTaskResult : AbstractBaseTask.PrincipleResult(){
        var data: SaveToAccountTaskData? = null
        var serviceResultCode:Int = 0
        var responseRid:String? = null
        var msg:String?=null
    }

}
