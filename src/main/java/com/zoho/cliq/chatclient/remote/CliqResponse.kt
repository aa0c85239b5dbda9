/*
 * Holds a task's outcome: result code, payload, HTTP status, task name and response headers, all
 * mutable with null or zero defaults. CliqExecutor reads httpStatus and casts data to String when
 * it builds an error response.
 */
package com.zoho.cliq.chatclient.remote

class CliqResponse {
    @JvmField var code: Code? = null
    @JvmField var data: Any? = null
    /**
     * Stays 0 until a caller sets it.
     */
    @JvmField var httpStatus = 0
    @JvmField var taskName: String? = null
    @JvmField var responseHeaders: HashMap<String?, Any?>? = null

    // Accessors for callers written against getter/setter style; the fields stay the storage.
    fun getCode(): Code? = code
    fun setCode(code: Code?) { this.code = code }
    fun getData(): Any? = data
    fun setData(data: Any?) { this.data = data }
    fun getHttpStatus(): Int = httpStatus
    fun setHttpStatus(httpStatus: Int) { this.httpStatus = httpStatus }
    fun getTaskName(): String? = taskName
    fun setTaskName(taskName: String?) { this.taskName = taskName }
    fun getResponseHeaders(): HashMap<String?, Any?>? = responseHeaders
    fun setResponseHeaders(responseHeaders: HashMap<String?, Any?>?) { this.responseHeaders = responseHeaders }

    /**
     * The description is a var, so reassigning it changes it for every user of that constant.
     */
    enum class Code(var description: String) {
        OK("OK"), AUTHENTICATION_ERROR("Invalid token submitted"), NETWORK_ERROR("BAD request or network error"), GENERAL_ERROR(
            "Something went wrong"
        )
    }

    /**
     * Puts each field on its own line, but leaves out code.
     */
    override fun toString(): String {
        return "\n TaskName - $taskName, \n Data - $data, \n HttpStatus - $httpStatus,\n Response Headers - $responseHeaders"
    }
}
