package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NoRippleTheme:RippleTheme{

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // All four alphas are zero, so no ripple is drawn for any interaction state.
        return RippleAlpha(0.0f,0.0f,0.0f,0.0f)
    }

    @Composable
    override fun defaultColor(): Color {
        return Color.Unspecified
    }
}
