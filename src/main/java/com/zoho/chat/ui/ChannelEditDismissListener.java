/*
 * Forwards a dialog dismissal on the channel edit screen to one of four static handlers, chosen by
 * kind. The handlers cover the file, camera, storage and camera permission dialogs.
 */
package com.zoho.chat.ui;

public final class ChannelEditDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final ChannelEditActivity activity;
    public final int kind;

    public ChannelEditDismissListener(ChannelEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        switch (kind) {
            case 0: ChannelEditActivity.onFileDialogDismissed(activity, dialog); break;
            case 1: ChannelEditActivity.onCameraDialogDismissed(activity, dialog); break;
            case 2: ChannelEditActivity.onStorageDialogDismissed(activity, dialog); break;
            // Kind 3 and any value outside 0 to 2 end here and treat the dismissed dialog as the
            // camera permission prompt.
            default: ChannelEditActivity.onCameraPermissionDismissed(activity, dialog); break;
        }
    }
}
