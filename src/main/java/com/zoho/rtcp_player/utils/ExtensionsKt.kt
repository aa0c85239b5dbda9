/*
 * Builds picture-in-picture parameters and declares the composition local that carries whether the
 * UI is in that mode.
 */
package com.zoho.rtcp_player.utils

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

@get:RequiresApi(Build.VERSION_CODES.O)
val pictureInPictureParams: PictureInPictureParams.Builder
    get() {
        val builder = PictureInPictureParams.Builder()
        // The source rect hint is an empty Rect, with all edges at zero.
        val rect = Rect()

        // Auto-enter needs API 31, so on API 26 to 30 it is left unset.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(true)
        }
        builder.setAspectRatio(Rational(16, 9))
        builder.setSourceRectHint(rect)
        return builder
    }

/**
 * Reads outside a provider get false.
 */
val LocalPipInfo: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
