// Stand-in for the sign-in SDK's error codes: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    OK("Success"),
    general_error("Something went wrong"),
    user_cancelled("User cancelled the sign-in"),
    no_user("No user is signed in"),
    UNAUTHORISED_USER("The user is not authorised"),
    invalid_mobile_code("Invalid mobile code"),
    refresh_token_limit_reached("Refresh token limit reached"),
    invalid_json_response("Invalid JSON response"),
    network_error("Network error");

    private final String description;
    private Throwable trace;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Throwable getTrace() {
        return trace;
    }

    public void setTrace(Throwable trace) {
        this.trace = trace;
    }
}
