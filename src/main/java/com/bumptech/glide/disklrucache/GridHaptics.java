package com.bumptech.glide.disklrucache;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * Outlined helper the build tool placed in this package: the short haptic pulse the grid plays on
 * selection drags (20 ms, default strength, the same length as the pre-Oreo fallback).
 */
public final class GridHaptics {

    private GridHaptics() {
    }

    @RequiresApi(26)
    public static VibrationEffect shortPulse() {
        return VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
