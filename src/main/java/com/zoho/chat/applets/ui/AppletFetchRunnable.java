/*
 * Defers one of two fetch callbacks on an AppletsActivity. The handler is chosen by kind and
 * receives the activity together with the captured result.
 */
package com.zoho.chat.applets.ui;

public final class AppletFetchRunnable implements Runnable {
    // Selects which fetch callback the captured values are forwarded to.
    public final int kind;
    public final AppletsActivity activity;
    public final Object result;

    /**
     * The result is kept untyped and passed to the handler as given, including null.
     */
    public AppletFetchRunnable(AppletsActivity appletsActivity, Object result, int kind) {
        this.kind = kind;
        this.activity = appletsActivity;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object result = this.result;
        AppletsActivity appletsActivity = this.activity;
        // Kind 0 calls handleResult; every other value calls handleResponse with the same activity
        // and result.
        switch (kind) {
            case 0:
                AppletsActivity$fetchAppletData$1.handleResult(appletsActivity, result);
                break;
            default:
                AppletsActivity$fetchAppletData$1.handleResponse(appletsActivity, result);
                break;
        }
    }
}
