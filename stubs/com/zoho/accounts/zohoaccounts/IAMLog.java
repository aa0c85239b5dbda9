// Stand-in for the sign-in SDK's log record: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import org.json.JSONObject;

public class IAMLog {
    private final JSONObject logs;
    private final Throwable throwable;

    public IAMLog(JSONObject logs, Throwable throwable) {
        this.logs = logs;
        this.throwable = throwable;
    }

    public JSONObject getLogs() {
        return logs;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
