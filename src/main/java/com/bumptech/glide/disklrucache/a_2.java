package com.bumptech.glide.disklrucache;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * Outlined helper the build tool placed in this package: the short haptic pulse the grid plays on
 * selection drags (20 ms, default strength, the same length as the pre-Oreo fallback).
 */
public final class a_2 {

    private a_2() {
    }

    @RequiresApi(26)
    public static VibrationEffect z() {
        return VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
