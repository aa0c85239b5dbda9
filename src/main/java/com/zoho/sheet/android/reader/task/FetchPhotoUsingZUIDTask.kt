/*
 * Requests a user's photo through `FetchPhotoUsingZUIDService`, forwarding the zuid and image size
 * from the task data. `prepare` resets the status to 0 and stores the data, so a reused task
 * starts unfinished. Only an HTTP 200 completion fills the result and sets the status to 1. The
 * result holds the request data and code, not the photo itself.
 */
package com.zoho.sheet.android.reader.task

import com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import java.net.HttpURLConnection

import javax.inject.Inject

class FetchPhotoUsingZUIDTask @Inject constructor() :AbstractBaseTask<FetchPhotoUsingZUIDTask.FetchPhotoUsingZUIDTaskResult>(), BaseTask<FetchPhotoUsingZUIDTask.FetchPhotoUsingZUIDTaskData> {

    @Inject
    lateinit var fetchPhotoUsingZUIDService : FetchPhotoUsingZUIDService
    lateinit var taskData : FetchPhotoUsingZUIDTaskData
    lateinit var taskResult: FetchPhotoUsingZUIDTaskResult
    override fun prepare(data: FetchPhotoUsingZUIDTaskData): FetchPhotoUsingZUIDTask {
        // Clears any earlier success so a new run is not reported as already complete.
        this.taskStatus = 0
        this.taskData = data
        return this
    }

    override fun dispatch() {
        fetchPhotoUsingZUIDService.create(object : FetchPhotoUsingZUIDService.FetchPhotoUsingZUIDServiceResource() {
            override fun zuid(): String {
                return taskData.zuid()
            }

            override fun imageSize(): Int {
                return taskData.imageSize()
            }
        }).subscribe(object : FetchPhotoUsingZUIDService.FetchPhotoUsingZUIDServiceSubscription() {
            override fun onComplete(serviceResult: FetchPhotoUsingZUIDService.FetchPhotoUsingZUIDServiceResult) {
                // Created on every completion; for a non-200 code, `data` stays null, the code
                // stays 0 and the status remains 0.
                taskResult = FetchPhotoUsingZUIDTaskResult()
                if (serviceResult.resultCode == HttpURLConnection.HTTP_OK) {
                    taskResult.data = taskData
                    taskResult.serviceResultCode = serviceResult.resultCode
                    taskStatus = 1
                }
            }
        })
    }

    override fun getResult(): FetchPhotoUsingZUIDTaskResult {
        return taskResult;
    }

    class FetchPhotoUsingZUIDTaskResult : PrincipleResult() {
        /**
         * Nullable because it is set only when the service answered with HTTP 200.
         */
        var data : FetchPhotoUsingZUIDTaskData? = null
        var serviceResultCode = 0
    }

    abstract class FetchPhotoUsingZUIDTaskData : PrincipleData() {
        abstract fun zuid(): String
        abstract fun imageSize(): Int
    }


}
