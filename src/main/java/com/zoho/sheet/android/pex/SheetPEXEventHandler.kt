package com.zoho.sheet.android.pex

import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXResponse

/**
 * Redeclares the PEX callbacks as abstract and adds accessors for the local message, the remote
 * message and completion state.
 */
interface SheetPEXEventHandler: PEXEventHandler{

    override fun onBeforeSend(event: PEXEvent?)

    override fun onFailure(error: PEXError?)

    override fun onProgress(response: PEXResponse?)

    override fun onComplete(response: PEXResponse?, isRawError: Boolean)

    override fun onTimeOut(event: PEXEvent?)

    override fun onSuccess(response: PEXResponse?)

    fun getMessage() : String?

    fun getRemoteMessage(): String?

    fun isCompleted(): Boolean
}
