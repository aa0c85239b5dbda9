/*
 * Sends the current user's presence to a web service and records the returned code; this covers
 * sheet, range, identity, colour and edit mode. prepare stores the inputs and resets the status to
 * 0. dispatch builds a resource whose getters all read from those inputs, subscribes, and on
 * completion stores the code and sets the status to 1. When the inputs report offline support,
 * dispatch does nothing, so no result exists and the status stays 0.
 */
package com.zoho.sheet.android.reader.task.userpresence

import android.content.Context

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class SendPresenceTask @Inject constructor(): AbstractBaseTask<SendPresenceTask.SendPresenceTaskResult>(),BaseTask<SendPresenceTask.SendPresenceTaskData> {


    /**
     * prepare's parameter has the same name, which is why prepare assigns through this.data.
     */
    lateinit var data: SendPresenceTaskData
    lateinit var taskResult: SendPresenceTaskResult
    @Inject
    lateinit var service: SendPresenceWebService
    override fun dispatch() {

        when {
            data.supportOffline() -> {}
            else -> {

                // Each getter delegates to data when the service reads it, so no values are
                // captured at dispatch time.
                val serviceData = object : SendPresenceWebService.SendPresenceWebServiceResource() {
                    override val activeRange: Range<*>?
                        get() {
                        return data.activeRange
                    }

                    // The inputs declare activeSheetInfo as a non-null function, while the
                    // resource takes a nullable property, and the value passes through unchanged.
                    override val activeSheetInfo: ActiveInfo?
                        get() {
                        return data.activeSheetInfo()
                    }

                    override val collabId: String?
                        get() {
                        return data.collabId
                    }

                    override val context: Context
                        get() {
                        return data.context
                    }

                    override val displayName: String?
                        get() {
                        return data.displayName
                    }

                    override val rawClientId: String
                        get() {
                        return data.rawClientId
                    }

                    // rid is non-null in the inputs but nullable here, so any supplied value fits.
                    override val rid: String?
                        get() {
                        return data.rid
                    }

                    override val sheetId: String?
                        get() {
                        return data.sheetId
                    }

                    override val sheetName: String?
                        get() {
                        return data.sheetName
                    }

                    override val tabId: String?
                        get() {
                        return data.tabId
                    }

                    override val userColor: String?
                        get() {
                        return data.userColor
                    }

                    override val userZuid: String
                        get() {
                        return data.userZuid
                    }

                    override val isInEditMode: Boolean
                        get() {
                        return data.isInEditMode
                    }

                }

                val serviceSubscription = object : SendPresenceWebService.SendPresenceWebServiceSubscription() {
                    override fun onComplete(serviceResult: SendPresenceWebService.SendPresenceWebServiceResult) {
                        // A fresh result is created on every completion, and any code, success or
                        // not, is stored and followed by status 1.
                        taskResult = SendPresenceTaskResult()
                        taskResult.requestStatus = serviceResult.resultCode
                        setTaskStatus(1)
                    }
                }

                service.create(serviceData).subscribe(serviceSubscription)

            }
        }


    }

    override fun getResult(): SendPresenceTaskResult {
        return taskResult
    }

    override fun prepare(data: SendPresenceTaskData): SendPresenceTask {
        setTaskStatus(0)
        this.data = data
        return this
    }

    abstract class SendPresenceTaskData : AbstractBaseTask.PrincipleData(){
        abstract  val userZuid: String
        abstract   fun activeSheetInfo(): ActiveInfo
        abstract   val activeRange: Range<*>?
        abstract   val sheetName: String?
        abstract   val displayName: String?
        abstract   val rid: String
        abstract   val collabId: String?
        abstract   val tabId: String?
        abstract   val rawClientId: String
        abstract   val sheetId: String?
        abstract   val userColor: String?
        abstract   val context: Context
        abstract   val isInEditMode: Boolean
        abstract   fun supportOffline(): Boolean
    }

    /**
     * Declared inner, so each instance holds a reference to the task that created it and can only
     * be built through a task, as the callback does.
     */
    inner class SendPresenceTaskResult : AbstractBaseTask.PrincipleResult() {
        var requestStatus = 0
    }
}
