/*
 * Sends a connection request to the PEX connector web service, passing the caller's context,
 * domain, subdomain, user id and authentication flag. It then keeps the service's result code and
 * exception message. prepare saves the input and sets status 0, and dispatch sends the request
 * unless isOffline returns true. onComplete records the outcome and sets status 1. getResult
 * returns the same result object both before and after completion.
 */
package com.zoho.sheet.android.reader.task.wms

import android.content.Context

import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

/**
 * This task connects with the PEX connector through the PEX connector web service.
 */
class PexConnectorTask @Inject constructor(): AbstractBaseTask<PexConnectorTask.PexConnectorTaskResult>() , BaseTask<PexConnectorTask.PexConnectorTaskData> {

    @Inject
    lateinit var pexConnectionWebService: PexConnectorWebService

    /**
     * Public and lateinit: prepare sets it and must run before dispatch, or dispatch throws.
     */
    lateinit var pexConnectionData: PexConnectorTaskData
    val pexConnectionResult: PexConnectorTaskResult = PexConnectorTaskResult()

    override fun prepare(data: PexConnectorTaskData): PexConnectorTask {
        this.pexConnectionData = data;
        setTaskStatus(0)
        return this
    }

    override fun dispatch() {
        // Offline means no request at all, so the status stays 0. The result then keeps
        // serviceResultCode 0 and a null exception unless an earlier run set them.
        if(!pexConnectionData.isOffline()) {
            pexConnectionWebService.create(object : PexConnectorWebService.PexConnectorServiceResource() {
                override fun context(): Context {
                    return pexConnectionData.context()
                }

                override fun domain(): String {
                    return pexConnectionData.domain()
                }

                override fun isAuthenticated(): Boolean {
                    return pexConnectionData.isAuthenticated()
                }

                override fun subdomain(): String {
                    return pexConnectionData.subdomain()
                }

                override fun userId(): String? {
                    return pexConnectionData.userId()
                }

            }).subscribe(object : PexConnectorWebService.PexConnectorWebSericeSubscription() {
                override fun onComplete(serviceResult: PexConnectorWebService.PexConnectorServiceResult) {
                    pexConnectionResult.serviceResultCode = serviceResult.resultCode
                    // Stored as the service's message text, not as a Throwable; it is whatever
                    // message the service reported and may be null.
                    pexConnectionResult.exception = serviceResult.exceptionMessage
                    setTaskStatus(1)
                }
            })
        }
    }


    override fun getResult(): PexConnectorTaskResult {
        return pexConnectionResult
    }

    /**
     * Holds the outcome only; unlike the WMS tasks, it keeps no response body.
     */
    class PexConnectorTaskResult() : AbstractBaseTask.PrincipleResult() {
        var exception: String? = null
        var serviceResultCode: Int = 0
    }

    abstract class PexConnectorTaskData() : AbstractBaseTask.PrincipleData() {
        abstract fun context(): Context
        abstract fun isAuthenticated(): Boolean
        abstract fun domain(): String
        abstract fun subdomain(): String
        abstract fun userId(): String?
        abstract fun isOffline(): Boolean
    }

}
