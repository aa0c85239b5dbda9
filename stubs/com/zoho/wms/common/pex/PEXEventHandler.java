/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Callbacks for one request. Order: onBeforeSend on the caller's thread before the frame is sent;
 * then, on the client's dispatch thread, either onProgress for each partial reply, followed by
 * onSuccess + onComplete(response, true) for the final successful reply; or onFailure +
 * onComplete(response or null, false); or onTimeOut + onComplete(null, false).
 */
public interface PEXEventHandler {

    void onBeforeSend(PEXEvent event);

    void onSuccess(PEXResponse response);

    void onProgress(PEXResponse response);

    void onComplete(PEXResponse response, boolean success);

    void onFailure(PEXError error);

    void onTimeOut(PEXEvent event);
}
