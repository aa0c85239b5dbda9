/*
 * Requests a set of users for a resource from a web service and keeps the raw response along with
 * the result code. prepare resets the status to 0 and stores the inputs. dispatch then subscribes
 * unless the inputs report offline support, in which case nothing is requested and the status
 * stays 0.
 */
package com.zoho.sheet.android.reader.task.userpresence

import android.content.Context

import com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class GetWMSUsersTask @Inject constructor() : AbstractBaseTask<GetWMSUsersTask.GetWMSUsersTaskResult>(), BaseTask<GetWMSUsersTask.GetWMSUsersTaskData>{

    lateinit var taskData: GetWMSUsersTaskData
    @Inject
    lateinit var service :GetWMSUsersWebService
    lateinit var taskResult: GetWMSUsersTaskResult

    override fun dispatch() {
        when{
            // This branch makes no call and assigns no result, so getResult after dispatching such
            // data reads an uninitialised lateinit property.
            taskData.supportOffline() ->{
                //Nothing to do
            }
            else ->{
                val serviceData = object : GetWMSUsersWebService.GetWMSUsersWebServiceResource(){
                    override val context: Context
                        get() {
                        return taskData.context
                    }

                    override val resourceId: String
                        get() {
                        return taskData.resourceId
                    }

                }

                val serviceSubscription = object : GetWMSUsersWebService.GetWMSUsersWebServiceSubscription(){
                    override fun onComplete(serviceResult: GetWMSUsersWebService.GetWMSUsersWebServiceResult) {
                        // Every result code is stored, not just successful ones, so callers must
                        // check requestCode themselves, and response may be null.
                        taskResult = GetWMSUsersTaskResult().apply {
                            requestCode = serviceResult.resultCode
                            response = serviceResult.response
                        }
                        setTaskStatus(1)
                    }
                }

                service.create(serviceData).subscribe(serviceSubscription)
            }
        }
    }

    override fun getResult(): GetWMSUsersTaskResult {
        return taskResult
    }

    /**
     * The status is reset before taskData is replaced, and both happen before dispatch reads
     * taskData through the resource getters.
     */
    override fun prepare(data: GetWMSUsersTaskData): GetWMSUsersTask {
        setTaskStatus(0)
        taskData = data
        return this
    }

    abstract class GetWMSUsersTaskData : AbstractBaseTask.PrincipleData(){
        abstract val context: Context
        abstract val resourceId: String
        abstract  fun supportOffline(): Boolean
    }

    class GetWMSUsersTaskResult : AbstractBaseTask.PrincipleResult(){
        var response : String? = null
        var requestCode: Int = 0
    }
}
