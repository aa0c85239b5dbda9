/*
 * Runnable that takes one untyped target and runs one of six UI steps on it, casting the target to
 * the class that step needs.
 */
package com.zoho.chat.chatview.handlers;

import android.widget.TextView;

import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.ui.LoadingProgressDialog;

public final class ViewDispatchRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ViewDispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each type expects its own target class, for example a BotSuggestionHandler for type 1
        // and a TextView for type 4, and a mismatch throws ClassCastException. Any value other
        // than 0 to 4 collapses the bottom sheet behaviour.
        switch (type) {
            case 0: PermalinkAccessListener.dismissDialog((LoadingProgressDialog) target); break;
            case 1: BotSuggestionHandler.showSuggestionPopup((BotSuggestionHandler) target); break;
            case 2: BottomViewHandler.BottomSheetViewPagerListener.dispatchInvalidateBehavior((BottomViewHandler.BottomSheetViewPagerListener) target); break;
            case 3: ChatSuggestionHandler.runUrlUnfurlCheck((ChatSuggestionHandler) target); break;
            case 4: CustomButtonHandler.hideView((TextView) target); break;
            default: UrlHandler.collapseBehaviour((LocakableBottomSheetBehaviour) target); break;
        }
    }
}
