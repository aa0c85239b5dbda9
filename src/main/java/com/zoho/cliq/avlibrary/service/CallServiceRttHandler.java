/*
 * Records a round-trip time on the call service, choosing between two static recorders by mode: 0
 * uses recordWmsRtt, and any other value uses recordWmsRttAlt.
 */
package com.zoho.cliq.avlibrary.service;

import com.zoho.wms.common.pex.RTTHandler;

public final class CallServiceRttHandler implements RTTHandler {
    public final CallServiceV2 service;
    public final int mode;

    public CallServiceRttHandler(CallServiceV2 service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onSuccess(long value) {
        switch (mode) {
            case 0 -> CallServiceV2.recordWmsRtt(service, value);
            default -> CallServiceV2.recordWmsRttAlt(service, value);
        }
    }
}
