/*
 * Supplies window-insets handling for three classes through one listener class. The chosen static
 * handler gets the captured target, the view and the insets, and its return value goes straight
 * back to the framework as the insets result.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.chat.databinding.ActivityVideoPlayerBinding;

public final class WindowInsetsDispatcher implements OnApplyWindowInsetsListener {
    public final int selector;
    public final Object target;

    public WindowInsetsDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 0 needs a ChatActivity target, 1 a FileUploadPreviewActivity, and any other value an
        // ActivityVideoPlayerBinding, with a mismatch throwing ClassCastException.
        switch (selector) {
            case 0:
                return ChatActivity.runOnCreateInsets((ChatActivity) target, v, insets);
            case 1:
                return FileUploadPreviewActivity.onApplyWindowInsets((FileUploadPreviewActivity) target, v, insets);
            default:
                return VideoPreviewActivity.applyWindowInsets((ActivityVideoPlayerBinding) target, v, insets);
        }
    }
}
