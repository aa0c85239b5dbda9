/*
 * Builds a single 150 ms vibration at amplitude 10 on the 1 to 255 scale; needs API 26.
 */
package com.zoho.chat.chatview.ui;

import android.os.VibrationEffect;

public final class VibrationEffectFactory {
    public static VibrationEffect createOneShotVibration() {
        return VibrationEffect.createOneShot(150L, 10);
    }
}
