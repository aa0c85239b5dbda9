/*
 * Looks up the contact name for a phone number. prepare stores the input and resets the status to
 * PENDING; dispatch passes the service a resource whose getters read that stored input when the
 * service calls them, and the completion callback builds the result and sets COMPLETE, which
 * observers pick up. prepare must come before dispatch, and calling getResult before completion
 * throws, since both properties are lateinit.
 */
package com.zoho.sheet.android.reader.task.call

import android.content.Context
import android.net.Uri
import com.zoho.sheet.android.reader.service.offline.call.LoadContactNameService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

class LoadContactNameTask : AbstractBaseTask<LoadContactNameTask.LoadContactNameTaskResult>(),
    BaseTask<LoadContactNameTask.LoadContactNameTaskData> {

    lateinit var loadContactNameTaskResult: LoadContactNameTaskResult
    lateinit var loadContactNameTaskData: LoadContactNameTaskData
    val service = LoadContactNameService()


    override fun dispatch() {

        service.create(object : LoadContactNameService.LoadContactNameServiceResource() {

            override fun context(): Context {
                return loadContactNameTaskData.context()
            }

            override val phoneNumber: String
                get() {
                return loadContactNameTaskData.getPhoneNumber()
            }

        }).subscribe(object : LoadContactNameService.LoadContactNameServiceSubscription() {
            override fun onComplete(serviceResult: LoadContactNameService.LoadContactNameServiceResult) {
                loadContactNameTaskResult = LoadContactNameTaskResult()
                // Any code other than 200 still completes the task, leaving contactName and
                // contactToEditUri null, so a null name marks a lookup that did not succeed.
                if (serviceResult.resultCode == 200) {
                    loadContactNameTaskResult.contactName = serviceResult.contactName
                    loadContactNameTaskResult.contactToEditUri  = serviceResult.contactToEditUri
                }
                taskStatus = COMPLETE
            }

        })

    }

    override fun getResult(): LoadContactNameTaskResult {
        return loadContactNameTaskResult
    }

    /**
     * Returns this so prepare and dispatch can be chained.
     */
    override fun prepare(data: LoadContactNameTaskData): LoadContactNameTask {
        taskStatus = PENDING
        loadContactNameTaskData =data
        return this
    }

    abstract class LoadContactNameTaskData : PrincipleData() {
        abstract fun context(): Context
        abstract fun getPhoneNumber(): String
    }

    class LoadContactNameTaskResult: PrincipleResult() {

        var contactName: String? = null
        var contactToEditUri: Uri? =null
    }

}
