/*
 * Turns one captured object into a Runnable for seven unrelated static handlers. The target is
 * held as Object and cast in each branch, so the selector and the target type must match. Selector
 * 3 needs an ImageView, 5 a LocakableBottomSheetBehaviour and 2 a ChatActivity.MyHandler, and the
 * rest need the class that owns the handler.
 */
package com.zoho.chat.chatview.ui;

import android.widget.ImageView;

import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public DispatchRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // 6 and any other value go to NetworkDialogFragment.applyThemeColors.
        switch (selector) {
            case 0:
                TranslateMessageListener.runCompletedLambda0((TranslateMessageListener) target);
                break;
            case 1:
                PinMessageListener.runInitiatedLambda((PinMessageListener) target);
                break;
            case 2:
                ChatActivity.MyHandler.showInviteSuccessToast((ChatActivity.MyHandler) target);
                break;
            case 3:
                ForwardActivity.hideClearButton((ImageView) target);
                break;
            case 4:
                MediaGalleryActivity.runOnLoadFinishedTask((MediaGalleryActivity) target);
                break;

            case 5:
                MoreOptionDialogFragment.collapseSheet((LocakableBottomSheetBehaviour) target);
                break;
            default:
                NetworkDialogFragment.applyThemeColors((NetworkDialogFragment) target);
                break;
        }
    }
}
