package com.zoho.cliq.chatclient.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.response.CliqErrorResponse

internal object CliqExecutor {

    @JvmStatic
    fun execute(task: CliqTask, listener: CliqTask.Listener?) {
        task.execute(listener)
    }

    /**
     * Runs the task and hands the callback its typed result: the body parsed by the task on
     * success, or the error body of the reply on failure. A body that cannot be parsed is
     * reported as a failure carrying the raw text.
     */
    @JvmStatic
    fun execute(task: CliqTask, callback: Callback) {
        task.execute(object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse) {
                val result = try {
                    task.toCommonResponse(response)
                } catch (e: Exception) {
                    callback.onFailure(CliqErrorResponse.parse(response.httpStatus, response.data as String?))
                    return
                }
                result?.httpStatus = response.httpStatus
                callback.onSuccess(result)
            }

            override fun failed(currentuser: CliqUser?, response: CliqResponse?) {
                callback.onFailure(response?.let { CliqErrorResponse.parse(it.httpStatus, it.data as String?) })
            }
        })
    }
}
