/*
 * Asks a web service for the WMS domain, using the context, domain and rmName from the caller, and
 * stores the JSON response and result code it returns. prepare saves the input and sets task
 * status 0. dispatch then sends the request unless the input reports offline mode. onComplete
 * fills the result and sets status 1, so the result's fields are only meaningful after that.
 */
package com.zoho.sheet.android.reader.task.wms

import android.content.Context

import com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

import org.json.JSONObject

class FetchWMSDomainTask @Inject constructor() : AbstractBaseTask<FetchWMSDomainTask.FetchWMSDomainTaskResult>(), BaseTask<FetchWMSDomainTask.FetchWMSDomainTaskData> {

    /**
     * Set only by prepare; calling dispatch first throws, because this lateinit property is still
     * uninitialized.
     */
    private lateinit var data: FetchWMSDomainTaskData

    /**
     * Created once per task object and never replaced, so a later run overwrites these fields in
     * place.
     */
    var taskResult: FetchWMSDomainTaskResult = FetchWMSDomainTaskResult()

    @Inject
    lateinit var fetchWMSDomainService : FetchWMSDomainService

    override fun prepare(data: FetchWMSDomainTaskData): FetchWMSDomainTask {
        this.data = data
        setTaskStatus(0);
        return this
    }

    override fun dispatch() {
        ZSLogger.LOGD("FetchWMSDomainService ", "fetching WMS domain task --------  "+data.processOffline())
        // In offline mode no request is made and the status stays 0, so serviceResultCode stays 0
        // and responseObj stays null unless an earlier run set them.
        if (!data.processOffline()) {
            fetchWMSDomainService.create(object : FetchWMSDomainService.FetchWMSDomainServiceResource() {
                // Each resource method reads from data when the service calls it, so data must
                // stay set until the request has been built.
                override fun context(): Context {
                    return data.context()
                }

                override fun domain(): String? {
                    return data.domain()
                }

                override fun rmName(): String? {
                    return data.rmName()
                }

            }).subscribe(object : FetchWMSDomainService.FetchWMSDomainServiceSubscription(){
                override fun onComplete(serviceResult: FetchWMSDomainService.FetchWMSDomainWebServiceResult) {
                    taskResult.responseObj = serviceResult.responseObj
                    taskResult.serviceResultCode = serviceResult.resultCode
                    setTaskStatus(1)
                }

            })
        }
    }

    override fun getResult(): FetchWMSDomainTaskResult {
        return taskResult
    }

    abstract class FetchWMSDomainTaskData : AbstractBaseTask.PrincipleData(){
        abstract fun processOffline(): Boolean
        abstract fun context(): Context
        abstract fun domain(): String?
        abstract fun rmName(): String?
    }

    class FetchWMSDomainTaskResult : AbstractBaseTask.PrincipleResult(){
        var serviceResultCode : Int = 0
        var responseObj : JSONObject? = null
    }
}
