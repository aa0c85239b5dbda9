package com.zoho.cliq.avlibrary.model

import com.zoho.wms.common.pex.RTTHandler
import kotlin.jvm.internal.Ref

class RttSuccessDispatcher(val ref: Ref.LongRef, val index: Int) : RTTHandler {
    override fun onSuccess(id: Long) {
        // 0 and 1 set pending RTT values, 2 sets the ICE RTT, and any other index sets the
        // alternate ICE value.
        when (index) {
            0 -> AVPeerConnectionModel.setPendingRttValue(ref, id)
            1 -> AVPeerConnectionModel.setPendingRttValueAlt(ref, id)
            2 -> AVPeerConnectionModel.MyPcObserver.setIceRttValue(ref, id)

            else -> AVPeerConnectionModel.MyPcObserver.setIceRttValueAlt(ref, id)
        }
    }
}
