/*
 * Runs one of four service tasks chosen by mode: 0 closes the call session, 1 handles a
 * disconnect, 2 closes the stream, and any other value handles a network change. Each call
 * receives the stored service.
 */
package com.zoho.cliq.avlibrary.service;

public final class CallServiceTaskRunnable implements Runnable {
    public final CallServiceV2 service;
    public final int mode;

    public CallServiceTaskRunnable(CallServiceV2 service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> CallServiceV2.invokeCloseCallSessionLambda(service);
            case 1 -> CallServiceV2.onWmsDisconnect2(service);
            case 2 -> CallServiceV2.handleCloseStream(service);
            default -> CallServiceV2.handleNetworkChange(service);
        }
    }
}
