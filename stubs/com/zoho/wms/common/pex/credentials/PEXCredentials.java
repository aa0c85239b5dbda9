/*
 * Stand-in for the messaging server SDK's client (credentials): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex.credentials;

import java.util.Hashtable;

/**
 * Who connects: a user id and display name, plus what the subclass proves identity with.
 */
public abstract class PEXCredentials {

    private String userId;
    private String displayName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The "credentials" object of the connect frame: "type", "userid", "dname" and the
     * subclass's own fields. Null values are left out.
     */
    public Hashtable<String, Object> getAuthParams() {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("type", getType());
        if (userId != null) {
            params.put("userid", userId);
        }
        if (displayName != null) {
            params.put("dname", displayName);
        }
        addAuthParams(params);
        return params;
    }

    protected abstract String getType();

    protected abstract void addAuthParams(Hashtable<String, Object> params);
}
