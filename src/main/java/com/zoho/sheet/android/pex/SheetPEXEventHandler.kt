package com.zoho.sheet.android.pex

import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXResponse

/**
 * Adds to the PEX callbacks accessors for the local message, the remote message and completion
 * state.
 */
interface SheetPEXEventHandler: PEXEventHandler{

    fun getMessage() : String?

    fun getRemoteMessage(): String?

    fun isCompleted(): Boolean
}
