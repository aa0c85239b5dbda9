/*
 * Forwards a dialog key event to a static back-key handler chosen by the selector. It returns that
 * handler's boolean unchanged, so the dialog framework learns whether the key was consumed.
 */
package com.zoho.chat.audiovideocall;

import android.view.KeyEvent;

import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks;

public final class PermissionAlertKeyListener implements android.content.DialogInterface.OnKeyListener {

    public final int selector;
    public final PermissionAlertCallbacks callbacks;

    public PermissionAlertKeyListener(PermissionAlertCallbacks permissionAlertCallbacks, int i) {
        this.selector = i;
        this.callbacks = permissionAlertCallbacks;
    }
    @Override
    public final boolean onKey(android.content.DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = this.selector;
        PermissionAlertCallbacks permissionAlertCallbacks = this.callbacks;
        switch (i2) {
            case 0:
                return CallHandler.handleBackKeyPress(permissionAlertCallbacks, dialogInterface, i, keyEvent);
            // Every selector other than 0 is handled by ManifestPermissionUtil instead of
            // CallHandler, with identical arguments.
            default:
                return ManifestPermissionUtil.handleBackKey(permissionAlertCallbacks, dialogInterface, i, keyEvent);
        }
    }
}
