/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Receives one measured round-trip time, in milliseconds.
 */
public interface RTTHandler {

    void onSuccess(long rtt);
}
