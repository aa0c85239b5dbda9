/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSEventException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An API call the server performs for the client: service, url (a path such as "addmember.api"
 * or a full URL), method (GET unless set), headers and params. Sent with
 * PEXLibrary.process(key, request).
 */
public class PEXRequest {

    private final WmsService service;
    private final String url;
    private final Map<?, ?> params;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String method = "GET";
    private PEXEventHandler handler;

    public PEXRequest(WmsService service, String url, Map<?, ?> params) {
        this.service = service;
        this.url = url;
        this.params = params;
    }

    public WmsService getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    public Map<?, ?> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public PEXEventHandler getHandler() {
        return handler;
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }

    /**
     * A later value for the same name replaces the earlier one.
     */
    public void addHeader(String name, String value) throws WMSEventException {
        if (name == null || name.trim().isEmpty()) {
            throw new WMSEventException("header name is empty");
        }
        headers.put(name, value);
    }
}
