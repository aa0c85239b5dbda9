package com.zoho.cliq.avlibrary.model

import com.zoho.wms.common.pex.RTTHandler
import kotlin.jvm.internal.Ref

class RttSuccessDispatcher(val ref: Ref.LongRef, val index: Int) : RTTHandler {
    /**
     * Stores the measured round-trip time in [ref]. [index] tells which measurement the ref
     * belongs to: 0 and 1 the pending RTT values, 2 and above the ICE RTT values.
     */
    override fun onSuccess(id: Long) {
        ref.element = id
    }
}
