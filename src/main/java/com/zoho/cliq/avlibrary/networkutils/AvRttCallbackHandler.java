/*
 * Receives a measured round-trip time and passes it, unchanged and together with the stored
 * callbacks, to a static helper. Mode 0 uses updateWmsRtt and any other mode uses
 * updateWmsRttLater.
 */
package com.zoho.cliq.avlibrary.networkutils;

import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks;
import com.zoho.wms.common.pex.RTTHandler;

public final class AvRttCallbackHandler implements RTTHandler {

    public final AVCallAPICallbacks callbacks;
    public final int mode;

    public AvRttCallbackHandler(AVCallAPICallbacks callbacks, int mode) {
        this.mode = mode;
        this.callbacks = callbacks;
    }

    @Override
    public final void onSuccess(long value) {
        // The mode is read on every call, so one handler instance always takes the same branch for
        // each value it receives.
        switch (mode) {
            case 0 -> com.zoho.cliq.avlibrary.networkutils.AvApiUtils.Companion.updateWmsRtt(callbacks, value);
            default -> com.zoho.cliq.avlibrary.networkutils.AvApiUtils.Companion.updateWmsRttLater(callbacks, value);
        }
    }
}
