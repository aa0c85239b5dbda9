/*
 * Forwards a dialog button click to one of three static permission-alert handlers, chosen by the
 * selector set at construction. The stored callbacks and the clicked button's index are passed
 * along.
 */
package com.zoho.chat.audiovideocall;

import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks;

public final class PermissionAlertClickListener implements android.content.DialogInterface.OnClickListener {

    public final int selector;
    public final PermissionAlertCallbacks callbacks;

    public PermissionAlertClickListener(PermissionAlertCallbacks permissionAlertCallbacks, int i) {
        this.selector = i;
        this.callbacks = permissionAlertCallbacks;
    }
    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        int i2 = this.selector;
        PermissionAlertCallbacks permissionAlertCallbacks = this.callbacks;
        switch (i2) {
            case 0:
                CallHandler.handleAcceptClick(permissionAlertCallbacks, dialogInterface, i);
                break;
            case 1:
                CallHandler.handleDenyClick(permissionAlertCallbacks, dialogInterface, i);
                break;
            // Any selector beyond 0 and 1 goes to ManifestPermissionUtil rather than CallHandler,
            // with the same callbacks, dialog and button index.
            default:
                ManifestPermissionUtil.onDenyClick(permissionAlertCallbacks, dialogInterface, i);
                break;
        }
    }
}
