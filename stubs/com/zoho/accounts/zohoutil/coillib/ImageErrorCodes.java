// Stand-in for the sign-in SDK's image error codes: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoutil.coillib;

public enum ImageErrorCodes {
    PERMISSION_FAILED_FOR_CAMERA,
    PERMISSION_FAILED_FOR_STORAGE,
    PHOTO_FETCH_FAILED,
    PHOTO_UNSELECTED,
    PHOTO_URL_FAILED;

    private Throwable trace;

    public String getName() {
        return name();
    }

    public Throwable getTrace() {
        return trace;
    }

    public void setTrace(Throwable trace) {
        this.trace = trace;
    }
}
