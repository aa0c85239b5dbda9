/*
 * Computes a Function value for a range of a sheet through a web service or an offline service,
 * and keeps that service's answer as this task's result. The caller passes inputs to prepare,
 * which resets the status to 0, and then calls dispatch. dispatch wraps the inputs in a service
 * resource and subscribes. When the service completes with code 200, dispatch stores a result
 * wrapper and sets the status to 1, and only after that does getResult have something to return.
 */
package com.zoho.sheet.android.reader.task.statusbar

import android.content.Context

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.feature.statusbar.Function
import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService
import com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class QuickFunctionComputationTask @Inject constructor() : AbstractBaseTask<QuickFunctionComputationTask.QuickFunctionComputationTaskResult>(),BaseTask<QuickFunctionComputationTask.QuickFunctionComputationTaskData>{

    @Inject
    lateinit var quickfunctionComputationOfflineService : QuickFunctionComputationOfflineService
    @Inject
    lateinit var quickfunctionComputationWebService : QuickFunctionComputationWebService
    /**
     * Set by prepare, and every resource getter below reads it at call time, so prepare must run
     * before dispatch.
     */
    lateinit var taskData: QuickFunctionComputationTaskData
    /**
     * Assigned only inside the completion callbacks and only for result code 200, so reading it
     * earlier hits an uninitialised lateinit property and throws.
     */
    lateinit var taskResult: QuickFunctionComputationTaskResult
    override fun dispatch() {
        when{
            // The web service is used only when the task is online and the data is not yet
            // available, and every other combination takes the offline branch: for example,
            // isOffline false with isDataAvailable true goes to else.
            !taskData.isOffline()&&!taskData.isDataAvailable() -> {
                // Each override forwards to taskData when the service calls it instead of copying
                // values, so the service sees whatever taskData holds at that moment.
                val serviceData = object : QuickFunctionComputationWebService.QuickFunctionComputationWebServiceResource(){
                    // Only the web resource receives the active info map, because the offline
                    // resource declares no such member.
                    override fun activeInfoMap(): MutableMap<String, ActiveInfo> {
                        return taskData.activeInfoMap()
                    }

                    override fun context(): Context? {
                        return taskData.context()
                    }

                    override fun isDataAvailable(): Boolean {
                        return taskData.isDataAvailable()
                    }

                    override fun isOffline(): Boolean {
                        return taskData.isOffline()
                    }

                    override fun range(): Range<Any>? {
                        return taskData.range()
                    }

                    override fun rid(): String {
                        return taskData.rid()
                    }

                    override fun sheetId(): String? {
                        return taskData.sheetId()
                    }

                }

                val service = quickfunctionComputationWebService.create(serviceData)

                val subscription =  object : QuickFunctionComputationWebService.QuickFunctionComputationWebServiceSubscription() {
                    override fun onComplete(serviceResult: QuickFunctionComputationWebService.QuickFunctionComputationWebServiceResult) {
                        // Any other code leaves taskResult unassigned and the status unchanged,
                        // and no failure is recorded.
                        if (serviceResult.resultCode == 200) {
                            taskResult = object : QuickFunctionComputationTaskResult() {
                                override fun getResult(): Function {
                                    return serviceResult.result
                                }

                                override fun getResultCode(): Int {
                                    return serviceResult.resultCode
                                }
                            }
                            // The status changes only after taskResult is in place, so a reader
                            // that sees 1 finds a result.
                            setTaskStatus(1)
                        }
                    }
                }

                service.subscribe(subscription)

            }


            else->{
                val serviceData = object : QuickFunctionComputationOfflineService.QuickFunctionComputationOfflineServiceResource(){
                    override fun context(): Context? {
                        return taskData.context()
                    }

                    // The offline resource declares these two flags as properties rather than
                    // functions, so they are overridden with getters.
                    override val isDataAvailable: Boolean
                        get() {
                        return taskData.isDataAvailable()
                    }

                    override val isOffline: Boolean
                        get() {
                        return taskData.isOffline()
                    }

                    override fun range(): Range<Any>? {
                        return taskData.range()
                    }

                    override fun rid(): String {
                        return taskData.rid()
                    }

                    override fun sheetId(): String? {
                        return taskData.sheetId()
                    }

                }

                val service = quickfunctionComputationOfflineService.create(serviceData)

                val subscription = object : QuickFunctionComputationOfflineService.QuickFunctionComputationOfflineServiceSubscription() {
                    override fun onComplete(serviceResult: QuickFunctionComputationOfflineService.QuickFunctionComputationOfflineServiceResult) {
                        if (serviceResult.resultCode == 200) {
                            taskResult = object : QuickFunctionComputationTaskResult() {
                                override fun getResult(): Function {
                                    return serviceResult.getResult()
                                }

                                override fun getResultCode(): Int {
                                    return serviceResult.resultCode
                                }
                            }
                            setTaskStatus(1)
                        }
                    }
                }

                service.subscribe(subscription)
            }
        }

    }

    override fun getResult(): QuickFunctionComputationTaskResult {
        return taskResult
    }

    /**
     * Stores the inputs and resets the status before returning the task itself, so prepare and
     * dispatch can be chained.
     */
    override fun prepare(data: QuickFunctionComputationTaskData): BaseTask<*> {
        taskData = data
        setTaskStatus(0)
        return this
    }

    /**
     * Caller-supplied inputs: both branches forward range, sheet id, rid, context and the two
     * flags, while activeInfoMap reaches only the web branch.
     */
    abstract class QuickFunctionComputationTaskData : AbstractBaseTask.PrincipleData(){
        abstract fun range(): Range<Any>?
        abstract fun sheetId(): String?
        abstract fun isOffline(): Boolean
        abstract fun rid(): String
        abstract fun context(): Context?
        abstract fun isDataAvailable(): Boolean
        abstract fun activeInfoMap(): MutableMap<String, ActiveInfo>
    }

    /**
     * Wraps the service answer, and its code was 200 when the wrapper was built, because both
     * callbacks create it only after that check.
     */
    abstract class QuickFunctionComputationTaskResult : AbstractBaseTask.PrincipleResult(){
        abstract fun getResultCode(): Int
        abstract fun getResult(): Function

    }
}
