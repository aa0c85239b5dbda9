/*
 * Holds the raw body bytes and headers of one IAMRequest reply, with helpers that decode the body
 * as text or as a JSON object.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class IAMResponse {
    private byte[] data;
    private Map<String, String> header;
    public IAMResponse(byte[] data, Map<String, String> header){
        this.data=data;
        this.header=header;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * When parsing fails, the exception is sent to LogUtil and an empty JSONObject is returned.
     * Callers therefore cannot tell a malformed body from "{}".
     */
    public JSONObject getJsonResponse(){
        try {
            return new JSONObject(getStringResponse());
        }
        catch (JSONException e){
            LogUtil.sendLogs(e);
        }
        return new JSONObject();
    }
    public String getStringResponse(){
        // Decodes with the platform default charset. A null data array throws
        // NullPointerException.
        return new String(data);
    }
}
