/*
 * Routes a dialog's dismiss event to one of five static handlers, picked by the selector given at
 * construction. The target is stored untyped and cast only when the event fires.
 */
package com.zoho.chat.audiovideocall;

import com.zoho.chat.kotlin.ShortcutActivity;
import com.zoho.chat.ui.settings.StorageUsageActivity;
import com.zoho.chat.utils.DateTimeDialogUtils;
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks;
import com.zoho.cliq.avlibrary.ui.ScreenShareViewFragment;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final int selector;
    /**
     * Held as Object so one class can serve unrelated owners. Its runtime type must match the
     * selector's case, or the cast throws ClassCastException at dismiss time.
     */
    public final Object target;

    public DialogDismissListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }
    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        int i = this.selector;
        Object obj = this.target;
        switch (i) {
            case 0:
                CallHandler.handleDismiss((PermissionAlertCallbacks) obj, dialogInterface);
                break;
            case 1:
                ShortcutActivity.finishOnDismiss((ShortcutActivity) obj, dialogInterface);
                break;
            case 2:
                StorageUsageActivity.onStoreMediaDialogDismissed((StorageUsageActivity) obj, dialogInterface);
                break;
            case 3:
                DateTimeDialogUtils.handleDismiss((Function0) obj, dialogInterface);
                break;
            // Selectors outside 0 to 3 land here, so they need a ScreenShareViewFragment target.
            default:
                ScreenShareViewFragment.onShareVideoDialogDismissed((ScreenShareViewFragment) obj, dialogInterface);
                break;
        }
    }
}
