package com.zoho.cliq.chatclient.models

import java.io.Serializable

/**
 * Wraps the result object of a finished action so it can be handed back to the calling screen.
 */
class SuccessObjectMessage : Serializable {
    var data: Any? = null
}
