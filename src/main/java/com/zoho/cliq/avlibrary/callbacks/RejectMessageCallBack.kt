/*
 * Called by RejectMsgAdapter on tap, with the preset text or a custom request.
 */
package com.zoho.cliq.avlibrary.callbacks

interface RejectMessageCallBack {
    fun onSendRejectMessage(msg: String)
    fun onSendCustomRejectMessage()
}
