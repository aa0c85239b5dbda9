/*
 * Collects the outcome of a PEX request through its callbacks. onComplete and onFailure store the
 * completion status, response text and remote error message in fields, and the getters return
 * those fields. The other callbacks only log or do nothing.
 */
package com.zoho.sheet.android.pex

import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXResponse

class SheetPEXEventHandlerImpl : SheetPEXEventHandler {

    /**
     * Set only in onFailure, so it stays null until a failure arrives.
     */
    var errorRemoteMessage: String? = null
    var isPexCompleted:Boolean = false
    /**
     * Overwritten only when onComplete gets a non-null response, so a null response keeps any
     * earlier text.
     */
    var pexMessage:String? = null

    override fun getRemoteMessage(): String? {
        return errorRemoteMessage
    }

    /**
     * Returns a constant and does not read isPexCompleted.
     */
    override fun isCompleted(): Boolean {
        return false
    }

    override fun getMessage(): String? {
        return pexMessage
    }

    override fun onBeforeSend(pexEvent: PEXEvent) {
    }

    override fun onComplete(pexResponse: PEXResponse?, status: Boolean) {
        ZSLogger.LOGV(TAG," onComplete status  $status")
        // The status is kept whether or not a response body came with it.
        isPexCompleted = status
        if(pexResponse != null){
            pexMessage = pexResponse.text
        }
    }

    override fun onFailure(pexError: PEXError) {
        errorRemoteMessage = pexError.remoteMessage.toString()
        ZSLogger.LOGV(TAG," onFailure  msg  ${pexError.remoteMessage} <> status  ${pexError.code}")
    }

    override fun onProgress(pexResponse: PEXResponse) {
    }

    override fun onSuccess(pexResponse: PEXResponse) {
        ZSLogger.LOGV(TAG," onSuccess   ${pexResponse.text}")
    }

    override fun onTimeOut(pexEvent: PEXEvent) {
    }

    companion object{
        private const val TAG = "SheetPEXEventHandler"
    }
}
