/*
 * Hands window insets to one of two activities' inset handlers and returns whatever that handler
 * returns, so the handler's result is what the view system receives. Mode 0 casts the stored
 * activity to AudioMessageActivity and any other mode to VideocallActivityV2; a mismatched pairing
 * throws ClassCastException.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ActivityWindowInsetsListener implements OnApplyWindowInsetsListener {
    public final AppCompatActivity activity;
    public final int mode;

    public ActivityWindowInsetsListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View v, WindowInsetsCompat insets) {
        return switch (mode) {
            case 0 -> AudioMessageActivity.onApplyInsets((AudioMessageActivity) activity, v, insets);
            default -> VideocallActivityV2.applyWindowInsets((VideocallActivityV2) activity, v, insets);
        };
    }
}
