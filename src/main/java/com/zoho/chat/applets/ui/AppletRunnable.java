/*
 * Defers a no-argument callback, chosen by kind, for a single fragment or activity target.
 */
package com.zoho.chat.applets.ui;

public final class AppletRunnable implements Runnable {
    // 0 targets an AppletsFragment, anything else an AppletsActivity.
    public final int kind;
    public final Object target;

    public AppletRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // The target is cast only here, so kind 0 needs an AppletsFragment and any other kind an
        // AppletsActivity, or run throws ClassCastException.
        switch (kind) {
            case 0:
                AppletsFragment$onViewCreated$1$onItemAdded$1.handleItemAdded((AppletsFragment) target);
                break;
            default:
                AppletsActivity$fetchAppletData$1.handleCompletion((AppletsActivity) target);
                break;
        }
    }
}
