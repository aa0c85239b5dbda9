package com.zoho.cliq.chatclient.remote

class CliqResponse {
    /**
     * All fields start unset: code and data null, httpStatus zero.
     */
    var code: Code? = null
    var data: Any? = null
    var httpStatus = 0
    var taskName: String? = null
    var responseHeaders: HashMap<String?, Any?>? = null

    enum class Code(var description: String) {
        OK("OK"), AUTHENTICATION_ERROR("Invalid token submitted"), NETWORK_ERROR("BAD request or network error"), GENERAL_ERROR(
            "Something went wrong"
        )
    }

    /**
     * The output omits code, so an error kind needs separate logging.
     */
    override fun toString(): String {
        return "\n TaskName - $taskName, \n Data - $data, \n HttpStatus - $httpStatus,\n Response Headers - $responseHeaders"
    }
}
