/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

import java.util.Map;

/**
 * A built-in server task with its parameters, sent with PEXLibrary.process(key, task).
 */
public class PEXTask {

    private final PEXTaskTypes type;
    private final Map<?, ?> params;
    private PEXEventHandler handler;

    public PEXTask(PEXTaskTypes type, Map<?, ?> params) {
        this.type = type;
        this.params = params;
    }

    public PEXTaskTypes getType() {
        return type;
    }

    public Map<?, ?> getParams() {
        return params;
    }

    public PEXEventHandler getHandler() {
        return handler;
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }
}
